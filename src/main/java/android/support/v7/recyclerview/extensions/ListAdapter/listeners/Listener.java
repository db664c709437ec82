package android.support.v7.recyclerview.extensions.ListAdapter.listeners;

/**
 * A marker for listener.
 */
public interface Listener {
}
