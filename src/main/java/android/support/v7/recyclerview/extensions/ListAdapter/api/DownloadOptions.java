package android.support.v7.recyclerview.extensions.ListAdapter.api;

/**
 * Options of one download (download library API).
 */
public interface DownloadOptions {
    int getMaxRetries();

    int getProgress();

    boolean isSilent();

    boolean isResumable();

    void setProgress(int progress);
}
