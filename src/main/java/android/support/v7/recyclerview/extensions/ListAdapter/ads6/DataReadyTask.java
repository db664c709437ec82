package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

class DataReadyTask implements Runnable {
    final BaseAd owner;
    final Object data;

    DataReadyTask(BaseAd owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.onDataBound(data);
        owner.onInterrupt();
    }
}
