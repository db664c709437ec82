/*
 * Gson-mapped batch of Mergeable beans with a type label, cache key strings and a cache time.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached batch of upload beans of one type.
 */
public class CacheBatch<T extends Mergeable> {

    @SerializedName("type")
    public String type;

    /**
     * Initialized empty so a new batch can be added to without a null check.
     */
    @SerializedName("uploadBeans")
    public List<T> beans = new ArrayList<>();

    @SerializedName("cacheKeys")
    public List<String> cacheKeys = new ArrayList<>();

    @SerializedName("cacheTime")
    public long cacheTime = 0;
}
