package android.support.v7.recyclerview.extensions.ListAdapter.hv;

/**
 * Request of a coin-task call: a = the device's account id, b = the task kind asked for.
 */
public class c {
    public String a;
    public int b;
}
