/*
 * Binds a second-level cooling row by casting the node to FolderTreeBean and putting its path and
 * icon into the name and icon views; selection and expand changes go to the superclass unchanged.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter.kf.c;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.bean.FolderTreeBean;
import me.texy.treeview.a_2;

public class CoolingSecondLevelHolder extends c {
    private final TextView nameView;
    private final ImageView iconView;

    public CoolingSecondLevelHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_app_name);
        iconView = itemView.findViewById(R.id.iv_app_icon);
    }

    @Override
    public void a(a_2 nodeData) {
        // The cast throws ClassCastException if this holder is handed any other node type.
        FolderTreeBean node = (FolderTreeBean) nodeData;
        nameView.setText(node.path);
        iconView.setImageDrawable(node.icon);

    }

    @Override
    public void a(a_2 nodeData, boolean selected) {
        super.a(nodeData, selected);
    }

    @Override
    public void b(a_2 nodeData, boolean expand) {
        super.b(nodeData, expand);
    }

    @Override
    public int a() {
        return R.id.checkBox;
    }
}
