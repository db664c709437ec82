package android.support.v7.recyclerview.extensions.ListAdapter.hv;

/**
 * Result of one submitted coin task.
 */
public class f {
}
