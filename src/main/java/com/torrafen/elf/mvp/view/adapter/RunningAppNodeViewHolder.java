/*
 * Shows a FolderTreeBean node as a name plus an icon picked from two drawables. a(node) sets both
 * from the bean. b(node, expanded) updates only the icon, using the same drawable pair, so the two
 * methods must stay in step.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.bean.FolderTreeBean;

public class RunningAppNodeViewHolder extends android.support.v7.recyclerview.extensions.ListAdapter.kf.c {

    private final ImageView expandIcon;
    private final TextView nameText;

    public RunningAppNodeViewHolder(View itemView) {
        super(itemView);
        expandIcon = (ImageView) itemView.findViewById(R.id.iv_expand);
        nameText = (TextView) itemView.findViewById(R.id.tv_running_application);
    }

    @Override
    public void a(me.texy.treeview.a_2 node) {
        // The cast assumes this holder only receives FolderTreeBean nodes; any other node type
        // throws ClassCastException.
        FolderTreeBean result = (FolderTreeBean) node;
        nameText.setText(result.title);
        if (result.e()) {
            expandIcon.setImageResource(R.drawable.checkbox_on);
        } else {
            expandIcon.setImageResource(R.drawable.pulldown_off);
        }
    }

    @Override
    public void a(me.texy.treeview.a_2 node, boolean selected) {
        // Only delegates to the parent; unlike GarbageNodeViewHolder, no event is posted.
        super.a(node, selected);
    }

    @Override
    public void b(me.texy.treeview.a_2 node, boolean expanded) {
        if (expanded) {
            expandIcon.setImageResource(R.drawable.checkbox_on);
        } else {
            expandIcon.setImageResource(R.drawable.pulldown_off);
        }
    }

    @Override
    public int a() {
        return R.id.checkBox;
    }
}
