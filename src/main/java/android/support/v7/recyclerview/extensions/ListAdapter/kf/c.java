package android.support.v7.recyclerview.extensions.ListAdapter.kf;

import android.view.View;

/**
 * The project's copy of TreeView's CheckableNodeViewBinder: a row holder with a check box that
 * selects the node.
 */
public abstract class c extends a_2 {

    public c(View itemView) {
        super(itemView);
    }

    /** getCheckableViewId(): the id of the row's check box. */
    public abstract int a();

    /** onNodeSelectedChanged(node, selected): the node and all below it were (de)selected. */
    public void a(me.texy.treeview.a_2 node, boolean selected) {
    }
}
