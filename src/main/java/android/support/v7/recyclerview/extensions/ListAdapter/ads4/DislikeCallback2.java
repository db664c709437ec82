package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class DislikeCallback2 implements TTAdDislike.DislikeInteractionCallback {

    final NativeExpressAd owner;

    DislikeCallback2(NativeExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i, String s) {
        if (owner.adData instanceof View) {
            ViewParent viewParent = ((View) owner.adData).getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(((View) owner.adData));
            }
        }

        owner.onNotify();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
