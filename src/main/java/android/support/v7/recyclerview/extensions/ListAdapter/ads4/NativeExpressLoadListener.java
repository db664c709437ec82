package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zentetec.common.sdk.StringLookup;

import java.util.List;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    final NativeExpressAd owner;

    NativeExpressLoadListener(NativeExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        owner.onLoadFailed(s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            owner.onLoadFailed(StringLookup.lookup(""));
            return;
        }

        TTNativeExpressAd ttNativeExpressAd = list.get(0);
        owner.interactionType = ttNativeExpressAd.getInteractionType();
        ttNativeExpressAd.setExpressInteractionListener(new NativeExpressInteractionListener(NativeExpressLoadListener.this));
        if (owner.interactionType == 4) {
            ttNativeExpressAd.setDownloadListener(new NativeExpressDownloadListener(NativeExpressLoadListener.this));
        }
        owner.bindDislikeCallback(ttNativeExpressAd);

        ttNativeExpressAd.render();
    }
}
