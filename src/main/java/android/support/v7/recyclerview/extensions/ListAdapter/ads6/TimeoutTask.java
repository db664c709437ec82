package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final BaseAd owner;

    TimeoutTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new TimeoutDelayTask(this, 1).start();
        owner.cancelTimeout();
    }
}
