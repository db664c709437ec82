package android.support.v7.recyclerview.extensions.ListAdapter.ads2;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter.ads.AdSdkManager;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.SplashSlot;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.zentetec.common.sdk.StringLookup;

/**
 * Splash agent that fetches the splash first and shows it in the container only once it has loaded.
 */
public class SplashFetchAdLoader extends SplashSlot {

    private final Activity activity;
    private SplashAd splashAd;

    public SplashFetchAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAd(String unitId, long timeout, ViewGroup container) {
        if (!isSlotEnabled()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        super.loadAd(unitId, timeout, container);
        RequestParameters parameters = new RequestParameters.Builder()
                .setWidth(container.getWidth())
                .setHeight(container.getHeight())
                .build();
        splashAd = new SplashAd(activity, unitId, parameters, new FetchListener(this));
        splashAd.load();
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }

    @Override
    public void destroy() {
        super.destroy();
        splashAd = null;
    }

    static class FetchListener implements SplashLpCloseListener {
        final SplashFetchAdLoader owner;

        FetchListener(SplashFetchAdLoader owner) {
            this.owner = owner;
        }

        @Override
        public void onADLoaded() {
            ViewGroup container = owner.container;
            if (owner.splashAd == null || container == null) {
                return;
            }
            owner.cancelTimeout();
            container.removeAllViews();
            owner.splashAd.show(container);
            owner.onLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            owner.onLoadFailed(message);
        }

        @Override
        public void onAdPresent() {
            owner.onShown();
        }

        @Override
        public void onAdClick() {
            owner.onClicked();
        }

        @Override
        public void onAdDismissed() {
            owner.onClosed();
        }

        @Override
        public void onLpClosed() {
            owner.onClosed();
        }
    }
}
