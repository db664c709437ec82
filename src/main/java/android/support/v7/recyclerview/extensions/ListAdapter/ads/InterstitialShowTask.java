package android.support.v7.recyclerview.extensions.ListAdapter.ads;

/**
 * Shows the loaded Baidu interstitial on the main thread.
 */
class InterstitialShowTask implements Runnable {
    final InterstitialSlotAd owner;

    InterstitialShowTask(InterstitialSlotAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.interstitialAd.showAd();
        owner.displayed = true;
    }
}
