package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zentetec.common.sdk.StringLookup;

import java.util.List;

class ExpressFeedLoadListener implements TTAdNative.NativeExpressAdListener {

    final ExpressFeedAd owner;

    ExpressFeedLoadListener(ExpressFeedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        owner.onLoadFailed(s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        owner.expressAd = list == null || list.isEmpty() ? null : list.get(0);
        if (owner.expressAd == null) {
            owner.onLoadFailed(StringLookup.lookup(""));
            return;
        }

        owner.interactionType = owner.expressAd.getInteractionType();
        if (owner.interactionType == 4) {
            owner.expressAd.setDownloadListener(new ExpressDownloadListener(ExpressFeedLoadListener.this));
        }
        //设置视频广告播放回调类
        owner.expressAd.setVideoAdListener(new ExpressVideoListener(ExpressFeedLoadListener.this));
        owner.expressAd.setExpressInteractionListener(new ExpressInteractionListener(ExpressFeedLoadListener.this));
        owner.expressAd.setCanInterruptVideoPlay(false);
        //调用render开始渲染广告
        owner.expressAd.render();
    }
}
