package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final ExpressFeedLoadListener owner;

    ExpressInteractionListener(ExpressFeedLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int i) {
        owner.owner.onClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        owner.owner.onShow();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        owner.owner.onAdLoaded(view);
    }
}
