package android.support.v7.recyclerview.extensions.ListAdapter.iq;

//下载回调：完成、出错、进度；全部结束时的 a() 可不覆盖
public abstract class a_2<T> {

    /** Download finished with this result. */
    public abstract void a(T data);

    public abstract void a(Throwable throwable);

    /** Progress: bytes read so far of the total. */
    public abstract void a(long readLength, long countLength);

    /** The stream completed. */
    public void a() {
    }
}
