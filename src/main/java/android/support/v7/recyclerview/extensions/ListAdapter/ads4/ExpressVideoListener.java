package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    final ExpressFeedLoadListener owner;

    ExpressVideoListener(ExpressFeedLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoError(int i, int i1) {

    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onProgressUpdate(long l, long l1) {

    }

    @Override
    public void onVideoAdComplete() {
        owner.owner.onPlayStart();
    }

    @Override
    public void onClickRetry() {

    }
}
