package android.support.v7.recyclerview.extensions.ListAdapter.request;

/**
 * Receiver of the result of a download request (download library API).
 */
public interface ResultCallback {
}
