// Stand-in for TreeView's TreeNode under its shipped short name a_2 (me.texy.treeview.a_2): the node type that the app's beans and row binders use.
package me.texy.treeview;

public class a_2 extends TreeNode {
    public a_2(Object value, int level) {
        super(value, level);
    }

    /** root(): the invisible, expanded root of a tree. */
    public static a_2 a() {
        a_2 root = new a_2(null, -1);
        root.setExpanded(true);
        return root;
    }
}
