package android.support.v7.recyclerview.extensions.ListAdapter.ey;

/**
 * An event of the ad shown in a popup scene: a = the ad's key, b = what happened.
 */
public class b_2 {
    /** The ad was closed. */
    public static final int CLOSED = 1;

    public final String a;
    public final int b;

    public b_2(String key, int what) {
        this.a = key;
        this.b = what;
    }
}
