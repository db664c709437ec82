/*
 * Posted by AdLoader after 2000 ms to deliver a finish signal through tryFinish.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.adload;

class FinishTask implements Runnable {
    final AdLoader loader;

    FinishTask(AdLoader loader) {
        this.loader = loader;
    }

    public void run() {
        loader.tryFinish();
    }
}
