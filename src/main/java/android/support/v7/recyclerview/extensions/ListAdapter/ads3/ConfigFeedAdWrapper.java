/*
 * Requests one config-feed ad from the Kwad SDK for an activity, optionally sized, and exposes the
 * result as a feed slot. startRequest hands a FeedAdLoadListener to the SDK. That listener builds
 * the view from the stored activity and reports back through onAdLoaded or onLoadFailed. bindData
 * detaches that view from its parent and drops the activity.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;

public class ConfigFeedAdWrapper extends BaseAd implements FeedSlot {

    Activity activity;

    /**
     * A value of zero or less is never passed to the scene builder, so the SDK keeps its own size
     * for that dimension.
     */
    private int width = 0;
    private int height = 0;

    public ConfigFeedAdWrapper(Activity activity, int width, int height) {

        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getAdCode() {

        return 135;
    }

    @Override
    protected void startRequest() {

        // Without SDK initialisation the request fails at once and the SDK is never called.
        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
            return;
        }
        // unitId must be a decimal number, so "12345" gives 12345; otherwise Long.parseLong throws
        // NumberFormatException before any SDK call.
        long code = Long.parseLong(unitId);
        KsScene.Builder builder = new KsScene.Builder(code).adNum(1);
        if (width > 0) {
            builder.width(width);
        }
        if (height > 0) {
            builder.height(height);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedAdLoadListener(this));
    }

    @Override
    public String getSdkName() {

        return com.zentetec.common.sdk.StringLookup.lookup("");
    }

    @Override
    public View getView() {

        if (adData instanceof View) {
            return  (View) adData;
        }
        return null;
    }

    @Override
    protected void bindData(Object object) {

        if (object instanceof View) {
            View view = (View) object;
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(view);
            }

        }
        // Cleared so the wrapper no longer holds the activity once its view is released.
        activity = null;
    }
}
