/*
 * Receives the outcome of a stat upload: response data or an error string.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.upload2;

public interface StatCallback {

    void onSuccess(String data);

    void onFailure(String error);
}
