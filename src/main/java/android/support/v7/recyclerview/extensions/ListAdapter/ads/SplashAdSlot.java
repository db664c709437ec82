package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.zentetec.common.sdk.StringLookup;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.SplashSlot;

public class SplashAdSlot extends SplashSlot {

    private Context context;

    public SplashAdSlot(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup(""); //$NON-NLS-1$
    }

    @Override
    public void loadAd(String adId, long autoCloseTime, ViewGroup container) {
        if (!isSlotEnabled()) {
            onLoadFailed(StringLookup.lookup("")); //$NON-NLS-1$
            return;
        }
        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup("")); //$NON-NLS-1$
            return;
        }
        super.loadAd(adId, autoCloseTime, container);
        SplashAdListener listener = new SplashAdListener(this);
        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        builder.addExtra(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        builder.addExtra(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        builder.addExtra(StringLookup.lookup(""), StringLookup.lookup("")); //$NON-NLS-1$ //$NON-NLS-2$
        SplashAd splashAd = new SplashAd(context, adId, builder.build(), listener);
        splashAd.loadAndShow(container);
    }
}
