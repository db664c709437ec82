package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.zentetec.common.sdk.StringLookup;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.b_2;

class FeedSplashListener implements SplashLpCloseListener {

    final FeedSplashSlot owner;

    FeedSplashListener(FeedSplashSlot slot) {
        super();
        owner = slot;
    }

    @Override
    public void onAdClick() {
        b_2.b(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onClick();
    }

    @Override
    public void onAdDismissed() {
        b_2.b(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.closeHostActivity();
    }

    @Override
    public void onADLoaded() {
        b_2.b(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onAdLoaded(owner.splashAd);
    }

    @Override
    public void onAdFailed(String message) {
        b_2.b(StringLookup.lookup(""), message); //$NON-NLS-1$
        owner.onLoadFailed(message);
    }

    @Override
    public void onAdPresent() {
        b_2.b(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onShow();
    }

    @Override
    public void onLpClosed() {
        b_2.b(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.closeHostActivity();
    }
}
