package android.support.v7.recyclerview.extensions.ListAdapter.ui;

/**
 * Callback for progress values; the interface sets no range for them.
 */
public interface ProgressListener {

    /**
     * 进度回调.
     *
     * @param progress 进度
     */
    public void onProgress(int progress);
}
