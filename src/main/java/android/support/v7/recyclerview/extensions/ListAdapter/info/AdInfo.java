package android.support.v7.recyclerview.extensions.ListAdapter.info;

/**
 * An ad known by a unique key; its life-cycle events go to an {@link AdEventListener}.
 */
public interface AdInfo {
    String getKey();

    interface AdEventListener<T> {
        void onDownloadFinished(T ad, String path);

        void onShown(T ad);

        void onClicked(T ad);

        void onDownloadStarted(T ad);

        void onInstalled(T ad);

        void onActivated(T ad);
    }
}
