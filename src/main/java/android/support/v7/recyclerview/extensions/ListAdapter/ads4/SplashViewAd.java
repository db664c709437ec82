package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.SplashSlot;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zentetec.common.sdk.StringLookup;

public class SplashViewAd extends SplashSlot {

    private Context context;

    public SplashViewAd(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadAd(String unitId, long timeout, ViewGroup view) {
        if (!isSlotEnabled()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        if (!AdManager.getInstance().isInit()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        super.loadAd(unitId, timeout, view);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdSdk.getAdManager()
                .createAdNative(context)
                .loadSplashAd(adSlot, new SplashViewLoadListener(SplashViewAd.this, view), 5000);

    }

    int interactionType;

    @Override
    protected int getAdFormat() {
        return interactionType;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }
}
