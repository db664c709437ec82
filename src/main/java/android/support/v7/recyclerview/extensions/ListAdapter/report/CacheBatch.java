package android.support.v7.recyclerview.extensions.ListAdapter.report;

import android.support.v7.recyclerview.extensions.ListAdapter.dh.c;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached batch of upload beans of one type.
 */
public class CacheBatch<T extends Mergeable> {

    @c(a = "type")
    public String type;

    @c(a = "uploadBeans")
    public List<T> beans = new ArrayList<>();

    @c(a = "cacheKeys")
    public List<String> cacheKeys = new ArrayList<>();

    @c(a = "cacheTime")
    public long cacheTime = 0;
}
