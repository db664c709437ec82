package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zentetec.common.ad.scene.install.InstallScene;

import java.util.List;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

/**
 * Receives the full-screen video load result. Errors are logged, passed to onLoadFailed and clear
 * the InstallScene showing flag. On success the first ad is kept and passed on only if the SDK
 * reports it enabled.
 */
class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    final FullScreenAdWrapper owner;

    FullScreenLoadListener(FullScreenAdWrapper owner) {

        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {

        AppLog.d(com.zentetec.common.sdk.StringLookup.lookup(""), com.zentetec.common.sdk.StringLookup.lookup("")+i+s);
        owner.onLoadFailed(s);
        InstallScene.getInstance().setAdShowing(false);

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {

        // A null or empty list produces no callback to the wrapper at all.
        if (list != null && list.size() > 0) {
            owner.fullScreenAd = list.get(0);
            AppLog.d(com.zentetec.common.sdk.StringLookup.lookup(""), com.zentetec.common.sdk.StringLookup.lookup(""));
            showIfReady();

        }
    }

    private void showIfReady() {

        // If isAdEnable is false, no listener is attached and onAdLoaded is not called.
        if (owner.fullScreenAd != null && owner.fullScreenAd.isAdEnable()) {
            owner.fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
            owner.onAdLoaded(owner.fullScreenAd);
        }
    }
}
