package android.support.v7.recyclerview.extensions.ListAdapter.request;

/**
 * Retry rule of a download request (download library API).
 */
public interface RetryPolicy {
}
