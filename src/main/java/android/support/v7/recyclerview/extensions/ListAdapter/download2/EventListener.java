package android.support.v7.recyclerview.extensions.ListAdapter.download2;

/**
 * Receiver of the events of a download (download library API).
 */
public interface EventListener {
}
