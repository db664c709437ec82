package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import com.zentetec.common.sdk.StringLookup;

class BindDataTask implements Runnable {
    final BaseAd owner;
    final Object data;
    BindDataTask(BaseAd owner, Object data) {
        this.owner = owner;
        this.data = data;
    }
    @Override
    public void run() {
        try {
            owner.bindData(data);
        } catch (Exception e) {
            if (owner.logEnabled) {
                AppLog.e(StringLookup.lookup(""), StringLookup.lookup("") + e.toString());
            }
        }
    }
}
