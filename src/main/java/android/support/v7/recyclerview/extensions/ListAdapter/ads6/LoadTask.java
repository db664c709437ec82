package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import com.zentetec.common.sdk.StringLookup;

class LoadTask implements Runnable {
    final BaseAd owner;

    LoadTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.dispatchLoad();
            owner.startRequest();
        } catch (Exception e) {
            owner.onLoadFailed(e.toString());
            if (owner.logEnabled) {
                AppLog.e(StringLookup.lookup(""), StringLookup.lookup("") + e.toString());
            }
        }
    }
}
