/*
 * Adapts one Kwad native ad to a NativeSlot so the host can draw it with its own layout.
 * startRequest checks SDK initialisation and the app id, then asks for one ad through a
 * NativeAdLoadListener. Each text, icon, logo and media getter reads adData and returns null
 * unless adData holds a KsNativeAd. onRegisterViews registers the host's views with the SDK for
 * clicks. bindData drops the ad's listeners and the activity.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.NativeSlot;

/**
 * 用于集成快手的原生广告
 */
public class NativeAdWrapper extends BaseAd implements NativeSlot {

    /**
     * Returned unchanged by getAdFormat.
     */
    int position2;
    private View videoView;
    private int videoWidth = 600;
    private int videoHeight = 300;
    /**
     * Used by getVideoView to build the SDK video view; bindData sets it to null.
     */
    private Activity activity;

    public NativeAdWrapper(Activity activity) {

        this.activity = activity;
    }

    @Override
    public int getAdCode() {

        return 133;
    }

    @Override
    protected void startRequest() {

        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
            return;
        }
        if (TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
            onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
            return;
        }
        // unitId must parse as a long, or NumberFormatException is thrown before any SDK call.
        long code = Long.parseLong(unitId);
        KsScene scene = new KsScene.Builder(code).adNum(1).build();
        // The ad count is set on the builder and again on the built scene, and both ask for one
        // ad.
        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeAdLoadListener(this));
    }

    @Override
    public String getSdkName() {

        return com.zentetec.common.sdk.StringLookup.lookup("");
    }

    @Nullable
    @Override
    public String getAppName2() {

        if (adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) adData;
            return ksNativeAd.getAppName();
        }
        return null;
    }

    @Nullable
    @Override
    public String getAdDescription2() {

        if (adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) adData;
            return ksNativeAd.getAdDescription();
        }
        return null;
    }

    @Nullable
    @Override
    public String getActionDescription2() {

        if (adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) adData;
            return ksNativeAd.getActionDescription();
        }
        return null;
    }

    @Nullable
    @Override
    public String getAppIconUrl() {

        if (adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) adData;
            return ksNativeAd.getAppIconUrl();
        }
        return null;
    }

    /**
     * Always null, so the icon is only available as a URL through getAppIconUrl.
     */
    @Nullable
    @Override
    public Drawable getAdIconDrawable() {

        return null;
    }

    @Override
    @Nullable
    public String getImageUrl() {

        if (this.adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) this.adData;
            int materialType = ksNativeAd.getMaterialType();
            // Type 1 is the only type for which getVideoView builds a video view, so no image URL
            // is returned for it.
            if (materialType == 1) {
                return null;
            } else {
                List<KsImage> imageList =  ksNativeAd.getImageList();
                // Takes the first image when it is present and valid. Otherwise it falls back to
                // the app icon URL, which may itself be null.
                if (imageList != null && !imageList.isEmpty()) {
                    KsImage image = imageList.get(0);
                    if (image != null && image.isValid()) {
                        return image.getImageUrl();
                    }
                }
                return ksNativeAd.getAppIconUrl();
            }

        }
        return null;
    }

    /**
     * Not an override; returns the SDK's logo bitmap, or null.
     */
    public Bitmap getSdkLogo2() {

        if (adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) adData;
            return ksNativeAd.getSdkLogo();
        }
        return null;
    }

    @Nullable
    @Override
    public Drawable getCoverDrawable() {

        return null;
    }

    /**
     * Always null; getVideoView is the only media source here.
     */
    @Override
    public View getMediaView() {

        return null;
    }

    @Override
    @Nullable
    public View getVideoView() {

        if (this.adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) this.adData;
            int materialType = ksNativeAd.getMaterialType();

            if (materialType == 1) {
                // A new config and a new video view are built on each call, with sound and
                // dataFlowAutoStart off. After bindData the activity passed here is null.
                KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
                return ksNativeAd.getVideoView(activity, config);
            }

        }
        return null;
    }

    @Override
    protected void onRegisterViews(View container, View adLayout, List<View> clickViews) {

        super.onRegisterViews(container, adLayout, clickViews);
        if (adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) adData;
            // adLayout goes first, followed by the caller's clickViews, and all of them are
            // registered for clicks. container must be a ViewGroup, or the cast throws
            // ClassCastException.
            List<View> clickViewLists = new ArrayList<>();
            clickViewLists.add(adLayout);
            clickViewLists.addAll(clickViews);
            ksNativeAd.registerViewForInteraction((ViewGroup) container, clickViewLists, new NativeAdInteractionListener(this));
        }
    }

    @Override
    public float getAspectRatio() {

        return 0.0F;
    }

    @Override
    protected void bindData(Object object) {

        // Finds the ad to unhook through the adData field, not through the object argument.
        if (this.adData instanceof KsNativeAd) {
            KsNativeAd ksNativeAd = (KsNativeAd) this.adData;
            ksNativeAd.setDownloadListener(null);
            ksNativeAd.setVideoPlayListener(null);
        }
        this.videoView = null;
        this.activity = null;
    }

    @Override
    public int getAdFormat() {

        return position2;
    }

    /**
     * Attach and detach do no work for this ad type.
     */
    @Override
    public void onAttach(@Nullable View v) {

    }

    @Override
    public void onDetach(@Nullable View v) {

    }
}
