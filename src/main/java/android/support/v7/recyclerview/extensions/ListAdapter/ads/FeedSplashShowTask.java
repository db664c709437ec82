package android.support.v7.recyclerview.extensions.ListAdapter.ads;

class FeedSplashShowTask implements Runnable {

    final FeedSplashSlot owner;

    FeedSplashShowTask(FeedSplashSlot slot) {
        super();
        owner = slot;
    }

    @Override
    public void run() {
        if (owner.splashAd != null) {
            owner.splashAd.show(owner.container);
        }
    }
}
