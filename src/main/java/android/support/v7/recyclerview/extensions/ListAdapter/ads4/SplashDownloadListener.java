package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class SplashDownloadListener implements TTAppDownloadListener {

    final SplashLoadListener owner;

    SplashDownloadListener(SplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        owner.owner.onExposure();
    }

    @Override
    public void onDownloadPaused(long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadFailed(long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadFinished(long l, String s, String s1) {
        owner.owner.onClose();
    }

    @Override
    public void onInstalled(String s, String s1) {
        owner.owner.onReward();
    }
}
