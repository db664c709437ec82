/*
 * Maps the two tree levels of the cooling list to row holders and layouts: type 0 gets a
 * RunningAppNodeViewHolder with the first-level layout, and type 1 gets a CoolingSecondLevelHolder
 * with the second-level layout.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter.kf.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.b_2;
import android.view.View;

import com.torrafen.elf.R;

public class CoolingAdapter extends b_2 {
    // view type 0 is the first tree level, 1 the second
    @Override
    public a_2 a(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new RunningAppNodeViewHolder(view);
            case 1:
                return new CoolingSecondLevelHolder(view);
            default:
                // Any type other than 0 or 1 gets no holder here and layout 0 below.
                return null;
        }
    }

    @Override
    public int a(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.phone_coolingfirst_level_node_item_layout;
            case 1:
                return R.layout.phone_coolingsecond_level_node_item_layout;
            default:
                return 0;
        }
    }
}
