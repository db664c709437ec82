package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.zentetec.common.sdk.StringLookup;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

class FeedSplashListener implements SplashLpCloseListener {

    final FeedSplashSlot owner;

    FeedSplashListener(FeedSplashSlot slot) {
        super();
        owner = slot;
    }

    @Override
    public void onAdClick() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onClick();
    }

    @Override
    public void onAdDismissed() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.closeHostActivity();
    }

    @Override
    public void onADLoaded() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onAdLoaded(owner.splashAd);
    }

    @Override
    public void onAdFailed(String message) {
        AppLog.d(StringLookup.lookup(""), message); //$NON-NLS-1$
        owner.onLoadFailed(message);
    }

    @Override
    public void onAdPresent() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onShow();
    }

    @Override
    public void onLpClosed() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.closeHostActivity();
    }
}
