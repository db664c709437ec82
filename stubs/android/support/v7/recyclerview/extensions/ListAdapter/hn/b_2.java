// Stand-in for the downloader library's download chunk (DownloadChunk), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hn;

import java.util.List;

public class b_2 {
    private int downloadId;
    private int index;
    private long curBytes;
    private List<b_2> children;

    /** Download id (group) the chunk belongs to. */
    public int k() {
        return downloadId;
    }

    /** Index of the chunk in its download. */
    public int s() {
        return index;
    }

    /** True when the chunk has child chunks. */
    public boolean f() {
        return children != null && !children.isEmpty();
    }

    /** Child chunks. */
    public List<b_2> g() {
        return children;
    }

    /** Adds downloaded bytes. */
    public void b(long bytes) {
        curBytes += bytes;
    }
}
