package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.zentetec.common.sdk.StringLookup;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

class SplashAdListener implements SplashLpCloseListener {

    final SplashAdSlot owner;

    SplashAdListener(SplashAdSlot slot) {
        super();
        owner = slot;
    }

    @Override
    public void onAdClick() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onClicked();
    }

    @Override
    public void onAdDismissed() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onClosed();
    }

    @Override
    public void onADLoaded() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onLoaded();
    }

    @Override
    public void onAdFailed(String message) {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("") + message); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onClosed();
    }

    @Override
    public void onAdPresent() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onShown();
    }

    @Override
    public void onLpClosed() {
        AppLog.d(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        owner.onClosed();
    }
}
