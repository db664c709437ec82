package android.support.v7.recyclerview.extensions.ListAdapter.adapi;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;

/**
 * Receives the life-cycle events of one {@link BaseAd}.
 */
public interface AdListener {
    void onAdRequest(BaseAd ad);

    void onAdLoaded(BaseAd ad);

    void onAdFailed(BaseAd ad, String error);

    void onAdClicked(BaseAd ad);

    void onAdShown(BaseAd ad);

    void onAdInterrupted(BaseAd ad);

    void onPlayProgress();

    void onPlayStart();

    void onPlayEnd();

    void onExposure();

    void onClose();

    void onReward();

    void onNotify();
}
