/*
 * Lists IdNameBean entries and marks the one selected entry by showing its indicator view. Entries
 * are compared by getId. setSelectedItem redraws all rows only when the id changes. Binding a row
 * while nothing is selected makes the first item of f() the selection.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torrafen.elf.R;
import com.torrafen.elf.bean.IdNameBean;

import java.util.List;

public class SelectableCategoryAdapter extends android.support.v7.recyclerview.extensions.ListAdapter.dc.a_2<IdNameBean, android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2> {
    private IdNameBean selectedItem;

    public SelectableCategoryAdapter(int layoutResId, @Nullable List<IdNameBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedItem(IdNameBean idNameBean) {
        // Setting an item with the current id returns without a redraw. idNameBean must be
        // non-null, since getId is called on it.
        if (selectedItem != null && selectedItem.getId() == idNameBean.getId()) {
            return;
        }
        selectedItem = idNameBean;
        notifyDataSetChanged();
    }

    @Override
    protected void a(@NonNull android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2 helper, IdNameBean item) {
        helper.a(R.id.tv_title, item.getName());
        if (selectedItem == null) {
            // The first row bound with no selection sets f().get(0) as the selection, so every
            // later row compares against that item.
            selectedItem = (IdNameBean) f().get(0);
        }
        if (item.getId() == selectedItem.getId()) {
            helper.b(R.id.view_indicator, true);
        } else {
            helper.b(R.id.view_indicator, false);
        }
    }
}
