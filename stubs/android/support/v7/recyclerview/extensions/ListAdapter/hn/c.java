// Stand-in for the downloader library's download record (DownloadInfo), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hn;

public class c {
    private int id;
    private String name;
    private String url;
    private int status;
    private long curBytes;
    private long totalBytes;
    private int chunkCount;
    private String tempPath;
    private String tempName;
    private boolean flagG;
    private boolean flagH;

    /** Download id. */
    public int g() {
        return id;
    }

    /** File name. */
    public String j() {
        return name;
    }

    /** Download URL. */
    public String at() {
        return url;
    }

    /** Status code (see DownloadStatus). */
    public int q() {
        return status;
    }

    public void c(int status) {
        this.status = status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public void a(long curBytes, boolean notify) {
        this.curBytes = curBytes;
    }

    public void f(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void d(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public void c(String tempPath) {
        this.tempPath = tempPath;
    }

    /** Temp file name. */
    public String h() {
        return tempName;
    }

    public void d(String tempName) {
        this.tempName = tempName;
    }

    public void g(boolean value) {
        flagG = value;
    }

    public void h(boolean value) {
        flagH = value;
    }
}
