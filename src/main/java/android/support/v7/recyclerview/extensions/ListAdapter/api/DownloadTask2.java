package android.support.v7.recyclerview.extensions.ListAdapter.api;

/**
 * A running download task (download library API).
 */
public interface DownloadTask2 {
}
