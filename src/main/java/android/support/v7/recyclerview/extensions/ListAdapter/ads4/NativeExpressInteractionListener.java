package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final NativeExpressLoadListener owner;

    NativeExpressInteractionListener(NativeExpressLoadListener owner) {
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
