/*
 * Ad object that is both a StyleAd and a GestureLock, so one instance fits the style, download,
 * interstitial and item managers. Title, subtitle and image URL are read straight from fields of
 * the wrapped entity, so those getters throw NullPointerException while entity is unset.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.style;

import android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock;
import android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd;

import com.tmsdk.module.ad.StyleAdEntity;

public class StyleAdItem implements StyleAd, GestureLock {

    public StyleAdEntity entity;

    public com.tmsdk.module.ad.a_2 adSource;

    public long createdAt;

    /** Set by whoever hands the ad out once its video ad counts as watched. */
    public boolean completed;

    @Override
    public String getTitle() {
        return entity.f;
    }

    @Override
    public String getSubtitle() {
        return entity.g;
    }

    @Override
    public String getImageUrl() {
        return entity.i;
    }

    @Override
    public String getKey() {
        // The key joins entity.d with createdAt, so one entity wrapped at two different times
        // yields two distinct keys, and the managers match records by this key. For example, d "x"
        // with createdAt 1000 gives "x1000".
        return new StringBuilder().append(entity.d).append(createdAt).toString();
    }

    @Override
    public com.tmsdk.module.ad.a_2 getAdSource() {
        return adSource;
    }

    @Override
    public StyleAdEntity getEntity() {
        return entity;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }
}
