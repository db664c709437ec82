package android.support.v7.recyclerview.extensions.ListAdapter.report;

/**
 * An upload bean that can be combined with another bean of the same key.
 */
public interface Mergeable {

    /**
     * Key used to decide whether two beans can be merged.
     */
    String key();

    /**
     * Merge when redundant keys(as {@link #key()}) occurred.
     * @param oldInfo old
     * @return true if merged
     */
    boolean merge(Mergeable oldInfo);
}
