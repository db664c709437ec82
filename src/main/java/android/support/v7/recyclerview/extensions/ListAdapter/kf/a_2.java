package android.support.v7.recyclerview.extensions.ListAdapter.kf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The project's copy of TreeView's BaseNodeViewBinder: the row holder of one tree level.
 */
public abstract class a_2 extends RecyclerView.ViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }

    /** bindView(node): shows the node in this row. */
    public abstract void a(me.texy.treeview.a_2 node);

    /** onNodeToggled(node, expanded): the row was expanded or collapsed. */
    public void b(me.texy.treeview.a_2 node, boolean expanded) {
    }
}
