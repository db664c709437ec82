package android.support.v7.recyclerview.extensions.ListAdapter.kf;

import android.view.View;

/**
 * The project's copy of TreeView's BaseNodeViewFactory: the row holder and layout of each tree
 * level (the view type).
 */
public abstract class b_2 {

    /** getNodeViewBinder(view, level) */
    public abstract a_2 a(View view, int viewType);

    /** getNodeLayoutId(level) */
    public abstract int a(int viewType);
}
