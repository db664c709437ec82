package android.support.v7.recyclerview.extensions.ListAdapter.slot;

import android.graphics.drawable.Drawable;
import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdUnit;
import android.view.View;

/**
 * An ad unit whose loaded ad comes as material (texts, icon, image or video) that the caller lays out.
 */
public interface NativeSlot extends AdUnit {
    String getAppName2();

    String getAdDescription2();

    String getActionDescription2();

    String getAppIconUrl();

    Drawable getAdIconDrawable();

    String getImageUrl();

    Drawable getCoverDrawable();

    View getMediaView();

    View getVideoView();

    float getAspectRatio();

    int getAdFormat();

    void onAttach(View v);

    void onDetach(View v);
}
