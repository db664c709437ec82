package android.support.v7.recyclerview.extensions.ListAdapter.iq;

//下载回调：完成、出错、进度；全部结束时的 onComplete() 可不覆盖
public abstract class DownloadCallback<T> {

    /** Download finished with this result. */
    public abstract void onResult(T data);

    public abstract void onError(Throwable throwable);

    /** Progress: bytes read so far of the total. */
    public abstract void onProgress(long readLength, long countLength);

    /** The stream completed. */
    public void onComplete() {
    }
}
