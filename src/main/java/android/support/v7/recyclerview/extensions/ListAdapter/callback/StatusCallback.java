package android.support.v7.recyclerview.extensions.ListAdapter.callback;

/**
 * Reports a finished pattern string, an error message, or a reset.
 */
public interface StatusCallback {
    /**
     * On status.
     *
     * @param pwd the pwd
     */
    void onStatus(String pwd);

    /**
     * On error.
     *
     * @param errorMsg the error msg
     */
    void onError(String errorMsg);

    /**
     * On reset.
     */
    void onReset();
}
