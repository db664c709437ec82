package android.support.v7.recyclerview.extensions.ListAdapter.ff;

/**
 * The unlock / junk-clean popup scene: the layout its ad views use, and whether its result page is due.
 */
public class i {
    private static final i INSTANCE = new i();
    private int layoutId;
    private boolean resultPending;

    public static i F() {
        return INSTANCE;
    }

    /** Layout of the scene's ad views. */
    public void a(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Back to the default layout. */
    public void G() {
        layoutId = 0;
    }

    /** Marks that the scene went on to its result page. */
    public void b(boolean pending) {
        resultPending = pending;
    }

    /** Listener of the ads shown in a popup scene. */
    public interface b_2 {
        void a(String key, android.support.v7.recyclerview.extensions.ListAdapter.ey.b_2 event);
    }
}
