package android.support.v7.recyclerview.extensions.ListAdapter.api;

import org.json.JSONObject;

/**
 * The ad a download belongs to (download library API).
 */
public interface AdInfo {
    String getChannel();

    String getTitle();

    String getDescription();

    String getSubtitle();

    String getCategory();

    String getIconUrl();

    String getImageUrl();

    String getDownloadUrl();

    String getLandingUrl();

    Object getTag();

    int getLevel();

    boolean isEnabled();

    boolean isHidden();

    JSONObject getExtras();
}
