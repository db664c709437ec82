package android.support.v7.recyclerview.extensions.ListAdapter.listeners;

/**
 * Empty interface that declares nothing to implement.
 */
public interface OptionalListener {

}
