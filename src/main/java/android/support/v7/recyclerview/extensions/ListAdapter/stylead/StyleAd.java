package android.support.v7.recyclerview.extensions.ListAdapter.stylead;

import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;

import com.tmsdk.module.ad.StyleAdEntity;

/**
 * A Tencent style ad (title, subtitle, image) with the entity and source it came from.
 */
public interface StyleAd extends AdInfo {
    String getTitle();

    String getSubtitle();

    String getImageUrl();

    com.tmsdk.module.ad.a_2 getAdSource();

    StyleAdEntity getEntity();
}
