package android.support.v7.recyclerview.extensions.ListAdapter.ff;

import android.animation.Animator;

/**
 * The result-page scene: told when a result animation has ended.
 */
public class g {
    private static final g INSTANCE = new g();

    public static g E() {
        return INSTANCE;
    }

    /** The result animation has ended: its listeners are let go. */
    public void b(Object animator) {
        if (animator instanceof Animator) {
            ((Animator) animator).removeAllListeners();
        }
    }
}
