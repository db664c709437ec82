package android.support.v7.recyclerview.extensions.ListAdapter.ff;

/**
 * The result-page popup scene: the layout its ad views use.
 */
public class e {
    private static final e INSTANCE = new e();
    private int layoutId;

    public static e E() {
        return INSTANCE;
    }

    public void a(int layoutId) {
        this.layoutId = layoutId;
    }
}
