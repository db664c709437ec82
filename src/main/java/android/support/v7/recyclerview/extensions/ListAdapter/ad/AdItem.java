package android.support.v7.recyclerview.extensions.ListAdapter.ad;

/**
 * One ad entry of a cached request list: known by its key, given the value and url of its cache entry.
 */
public interface AdItem {
    String getKey();

    void setValue(String value);

    void setUrl(String url);
}
