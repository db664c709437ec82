// Stand-in for the downloader library's download task (DownloadTask), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hn;

import android.support.v7.recyclerview.extensions.ListAdapter.hl.ab;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ac;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ag;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ai;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.am;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.an;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.e;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.k;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadChannel;
import com.ss.android.socialbase.downloader.downloader.SegmentIndexer;
import com.ss.android.socialbase.downloader.downloader.SegmentRangeProvider;

import java.util.EnumMap;
import java.util.Map;

public class d {
    private final c info;
    private SegmentIndexer indexer;
    private e monitor;
    private an flag;
    private ac taskListener;
    private android.support.v7.recyclerview.extensions.ListAdapter.hl.c jsonSink;
    private am selector;
    private ag progressChecker;
    private ai uriResolver;
    private k filter;
    private SegmentRangeProvider rangeProvider;
    private ab errorListener;
    private final Map<DownloadChannel, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> singleListeners =
            new EnumMap<>(DownloadChannel.class);
    private final Map<DownloadChannel, SparseArray<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2>> listeners =
            new EnumMap<>(DownloadChannel.class);

    public d(c info) {
        this.info = info;
    }

    /** The download record. */
    public c a() {
        return info;
    }

    public d a(SegmentIndexer indexer) {
        this.indexer = indexer;
        return this;
    }

    public SegmentIndexer f() {
        return indexer;
    }

    public d a(e monitor) {
        this.monitor = monitor;
        return this;
    }

    public e j() {
        return monitor;
    }

    public d a(an flag) {
        this.flag = flag;
        return this;
    }

    public an c() {
        return flag;
    }

    public d a(ac taskListener) {
        this.taskListener = taskListener;
        return this;
    }

    public ac d() {
        return taskListener;
    }

    public d a(android.support.v7.recyclerview.extensions.ListAdapter.hl.c jsonSink) {
        this.jsonSink = jsonSink;
        return this;
    }

    public android.support.v7.recyclerview.extensions.ListAdapter.hl.c e() {
        return jsonSink;
    }

    public d a(am selector) {
        this.selector = selector;
        return this;
    }

    public am h() {
        return selector;
    }

    public d a(ag progressChecker) {
        this.progressChecker = progressChecker;
        return this;
    }

    public ag i() {
        return progressChecker;
    }

    public d a(ai uriResolver) {
        this.uriResolver = uriResolver;
        return this;
    }

    public ai l() {
        return uriResolver;
    }

    public d a(k filter) {
        this.filter = filter;
        return this;
    }

    public k k() {
        return filter;
    }

    public d a(SegmentRangeProvider rangeProvider) {
        this.rangeProvider = rangeProvider;
        return this;
    }

    public SegmentRangeProvider g() {
        return rangeProvider;
    }

    public d a(ab errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ab r() {
        return errorListener;
    }

    /** The single listener of the MAIN channel. */
    public d a(int key, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener) {
        singleListeners.put(DownloadChannel.MAIN, listener);
        return this;
    }

    /** The single listener of the SUB channel. */
    public d b(int key, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener) {
        singleListeners.put(DownloadChannel.SUB, listener);
        return this;
    }

    /** The single listener of the NOTIFICATION channel. */
    public d c(int key, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener) {
        singleListeners.put(DownloadChannel.NOTIFICATION, listener);
        return this;
    }

    public android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 c(DownloadChannel channel) {
        return singleListeners.get(channel);
    }

    /** The indexed listeners of one channel. */
    public void a(SparseArray<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> callbacks, DownloadChannel channel) {
        listeners.put(channel, callbacks);
    }

    public int b(DownloadChannel channel) {
        SparseArray<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> list = listeners.get(channel);
        return list == null ? 0 : list.size();
    }

    public android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 a(DownloadChannel channel, int index) {
        SparseArray<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> list = listeners.get(channel);
        return list == null || index < 0 || index >= list.size() ? null : list.valueAt(index);
    }
}
