/*
 * Handles the user's dislike choice on a native ad by taking its express view out of the layout
 * and notifying NativeAdController; cancel and refuse do nothing.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;

class NativeDislikeCallback implements TTDislikeCallback {
    final NativeAdController owner;

    NativeDislikeCallback(NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i, String s) {
        if (owner.adData instanceof TTNativeAd) {
            View express = ((TTNativeAd) owner.adData).getExpressView();
            ViewParent parent = express.getParent();
            // A view with no ViewGroup parent is left as it is, and only onNotify runs.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(express);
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
