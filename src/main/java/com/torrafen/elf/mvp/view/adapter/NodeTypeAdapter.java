/*
 * Maps view type numbers to tree-node holders and layouts for two node levels. Type 0 pairs
 * GarbageNodeViewHolder with first_level_node_item_layout. Type 1 pairs GarbageAppHolder with
 * second_level_node_item_layout.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.view.View;

import com.torrafen.elf.R;

public class NodeTypeAdapter extends android.support.v7.recyclerview.extensions.ListAdapter.kf.b_2 {

    @Override
    public android.support.v7.recyclerview.extensions.ListAdapter.kf.a_2 a(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new GarbageNodeViewHolder(view);
            case 1:
                return new GarbageAppHolder(view);
        }
        // Any other type gives null here and 0 from a(int).
        return null;
    }

    @Override
    public int a(int position) {
        switch (position) {
            case 0:
                return R.layout.first_level_node_item_layout;
            case 1:
                return R.layout.second_level_node_item_layout;
        }
        return 0;
    }
}
