// Stand-in for TreeView (me.texy.treeview.TreeNode): a node of an expandable tree, with a value, a level, children and expanded/selected state.
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final Object value;
    private final int level;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private int index;
    private boolean expanded;
    private boolean selected;
    private boolean itemClickEnable = true;

    public TreeNode(Object value, int level) {
        this.value = value;
        this.level = level;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isItemClickEnable() {
        return itemClickEnable;
    }

    /** addChild(child): the child goes last, and its index is its place among its siblings. */
    public void a(TreeNode child) {
        if (child == null) {
            return;
        }
        child.parent = this;
        child.index = children.size();
        children.add(child);
    }

    /** setExpanded(expanded) */
    public void a(boolean expanded) {
        setExpanded(expanded);
    }

    /** setItemClickEnable(enable): whether a click on the row expands or collapses it. */
    public void b(boolean enable) {
        itemClickEnable = enable;
    }

    /** getLevel(): the level given at creation, which is also the row's view type. */
    public int b() {
        return level;
    }

    /** isExpanded() */
    public boolean e() {
        return expanded;
    }

    /** getIndex(): the place among the siblings, from 0. */
    public int h() {
        return index;
    }
}
