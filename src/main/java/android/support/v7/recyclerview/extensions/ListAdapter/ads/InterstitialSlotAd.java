package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import android.content.Context;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.InterstitialSlot;

public class InterstitialSlotAd extends BaseAd implements InterstitialSlot {

    InterstitialAd interstitialAd;

    private int width = 600;

    private int height = 600;

    private Context context;

    public InterstitialSlotAd(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void bindData(Object data) {
        if ((data instanceof InterstitialAd)) {
            InterstitialAd ad = (InterstitialAd) data;
            ad.setListener(null);
            ad.destroy();
        }
    }

    @Override
    public int getAdCode() {
        return 151;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup(""); //$NON-NLS-1$
    }

    @Override
    public void show() {
        // Shows only a ready, still valid ad in state 3; otherwise the refusal is reported.
        if ((this.adData instanceof InterstitialAd)
                && ((InterstitialAd) this.adData).isAdReady()
                && isCacheValid() && this.state == 3) {
            runOnMainThread(new InterstitialShowTask(this));
        } else {
            SceneStatistics.AdStatisticBuilder.newInstance(this.statisticBuilder).addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), String.valueOf(this.state))
                    .addKeyValue(StringLookup.lookup(""),
                            StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
        }
    }

    @Override
    protected void startRequest() {
        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup("")); //$NON-NLS-1$
            return;
        }
        this.interstitialAd = new InterstitialAd(this.context, this.unitId);
        this.interstitialAd.setListener(new InterstitialListener(this));
        this.interstitialAd.loadAd();
    }
}
