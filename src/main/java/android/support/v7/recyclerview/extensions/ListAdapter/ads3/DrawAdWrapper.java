/*
 * Wraps a vertical draw-style Kwad ad as a feed slot. startRequest asks the SDK for one ad with a
 * DrawAdLoadListener. That listener stores the KsDrawAd in drawAd, wires its interaction callbacks
 * and passes the ad's view, built from context, to onAdLoaded. bindData undoes this: it detaches
 * the view, unhooks the listener and drops both drawAd and context.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsScene;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;

/**
 * 竖版信息流广告
 */
public class DrawAdWrapper extends BaseAd implements FeedSlot {

    Context context;

    /**
     * Written by DrawAdLoadListener on a successful load; it is package-private so the listener
     * can set it.
     */
    KsDrawAd drawAd;

    public DrawAdWrapper(Context context) {

        this.context = context;
    }

    @Override
    public int getAdCode() {

        return  134;
    }

    @Override
    protected void startRequest() {

        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
            return;
        }
        // unitId must parse as a long, or NumberFormatException is thrown before the SDK is
        // called.
        long code = Long.parseLong(unitId);
        KsScene scene = new KsScene.Builder(code).adNum(1).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(this));
    }

    @Override
    public String getSdkName() {

        return com.zentetec.common.sdk.StringLookup.lookup("");
    }

    @Override
    public View getView() {

        return adData instanceof View ? (View) this.adData : null;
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

        // Clearing the listener stops later SDK callbacks from reaching this wrapper.
        if (drawAd != null) {
            drawAd.setAdInteractionListener(null);
            drawAd = null;
        }
        this.context = null;
    }
}
