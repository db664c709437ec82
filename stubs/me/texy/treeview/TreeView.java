// Stand-in for TreeView (me.texy.treeview.TreeView): shows a TreeNode tree as an expandable, selectable list in a RecyclerView.
package me.texy.treeview;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.c;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows are the root's descendants whose ancestors are all expanded. A row's view type is its
 * node's level; the factory gives the layout and the binder for each level. A click on a row
 * expands or collapses it; a click on a binder's checkable view selects or deselects the node
 * with all below it, and a parent is selected exactly when all its children are.
 */
public class TreeView {
    private final TreeNode root;
    private final Context context;
    private final b_2 factory;
    private final List<TreeNode> rows = new ArrayList<>();
    /** Set by a refresh: the rows are read from the tree again when the list next lays out. */
    private boolean rowsStale = true;
    private final NodeAdapter adapter = new NodeAdapter();
    private RecyclerView recyclerView;
    private boolean selectable = true;

    public TreeView(TreeNode root, Context context, b_2 factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    public View getView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        return recyclerView;
    }

    /** getView() */
    public View a() {
        return getView();
    }

    /** setItemSelectable(selectable): whether the check boxes take clicks. */
    public void a(boolean selectable) {
        this.selectable = selectable;
        refresh();
    }

    /** expandAll() */
    public void b() {
        for (TreeNode node : allNodes()) {
            node.setExpanded(true);
        }
        refresh();
    }

    /** refreshTreeView(): shows the current state of the tree. */
    public void c() {
        refresh();
    }

    /** getAllNodes(): every node below the root. */
    public List<TreeNode> e() {
        return allNodes();
    }

    /** selectAll() */
    public void f() {
        for (TreeNode node : allNodes()) {
            node.setSelected(true);
        }
        refresh();
    }

    /** getSelectedNodes() */
    public List<TreeNode> g() {
        List<TreeNode> selected = new ArrayList<>();
        for (TreeNode node : allNodes()) {
            if (node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    /** getSelectedNodes(), the second form that callers use. */
    public List<TreeNode> h() {
        return g();
    }

    /** selectNode(node): selects the node and every node below it. */
    public void a(TreeNode node) {
        select(node, true);
        refresh();
    }

    private List<TreeNode> allNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        addDescendants(root, nodes, false);
        return nodes;
    }

    private static void addDescendants(TreeNode node, List<TreeNode> out, boolean onlyExpanded) {
        if (node == null) {
            return;
        }
        for (TreeNode child : node.getChildren()) {
            out.add(child);
            if (!onlyExpanded || child.e()) {
                addDescendants(child, out, onlyExpanded);
            }
        }
    }

    private void refresh() {
        rowsStale = true;
        adapter.notifyDataSetChanged();
    }

    private static void select(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            select(child, selected);
        }
    }

    private void updateAncestors(TreeNode node) {
        TreeNode parent = node.getParent();
        while (parent != null && parent != root) {
            boolean all = true;
            for (TreeNode child : parent.getChildren()) {
                all &= child.isSelected();
            }
            parent.setSelected(all);
            parent = parent.getParent();
        }
    }

    private static final class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    private final class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).b();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = factory.a(viewType);
            if (layout != 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                RecyclerView.ViewHolder holder = factory.a(view, viewType);
                if (holder != null) {
                    return holder;
                }
                return new EmptyHolder(view);
            }
            return new EmptyHolder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TreeNode node = rows.get(position);
            if (!(holder instanceof android.support.v7.recyclerview.extensions.ListAdapter.kf.a_2)
                    || !(node instanceof a_2)) {
                return;
            }
            final android.support.v7.recyclerview.extensions.ListAdapter.kf.a_2 binder =
                    (android.support.v7.recyclerview.extensions.ListAdapter.kf.a_2) holder;
            final a_2 data = (a_2) node;
            binder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!node.isItemClickEnable() || !node.hasChild()) {
                        return;
                    }
                    node.setExpanded(!node.e());
                    binder.b(data, node.e());
                    refresh();
                }
            });
            if (binder instanceof c) {
                final c checkable = (c) binder;
                View check = binder.itemView.findViewById(checkable.a());
                if (check != null) {
                    if (check instanceof Checkable) {
                        ((Checkable) check).setChecked(node.isSelected());
                    }
                    check.setEnabled(selectable);
                    check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean selected = v instanceof Checkable ? ((Checkable) v).isChecked() : !node.isSelected();
                            select(node, selected);
                            updateAncestors(node);
                            checkable.a(data, selected);
                            refresh();
                        }
                    });
                }
            }
            binder.a(data);
        }

        @Override
        public int getItemCount() {
            // Read at layout, so a node added after the last refresh call is shown too.
            if (rowsStale) {
                rows.clear();
                addDescendants(root, rows, true);
                rowsStale = false;
            }
            return rows.size();
        }
    }
}
