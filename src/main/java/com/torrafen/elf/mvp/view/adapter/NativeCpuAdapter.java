/*
 * Shows one content item per row. For each IBasicCPUData, the row's RelativeLayout is emptied and
 * a new NativeCPUView is created. The view is filled with the item using one style object shared
 * by all rows, added to the row, and reported through onImpression. Its clicks are sent back to
 * the item's handleClick.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.AppContext;
import com.torrafen.elf.widget.NativeCPUView;

import android.support.v7.recyclerview.extensions.ListAdapter.dc.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2;

import java.util.List;

public class NativeCpuAdapter extends a_2<IBasicCPUData, b_2> {

    private android.support.v7.recyclerview.extensions.ListAdapter.ah.a_2 cpuViewStyle;

    public NativeCpuAdapter(int layoutResId, @Nullable List<IBasicCPUData> data) {
        super(layoutResId, data);
        cpuViewStyle = new android.support.v7.recyclerview.extensions.ListAdapter.ah.a_2(AppContext.getContext());
    }

    @Override
    protected void a(@NonNull b_2 helper, IBasicCPUData data) {
        // A row whose root is not a RelativeLayout is left untouched, so the item layout needs a
        // RelativeLayout root.
        if (helper.itemView instanceof RelativeLayout) {
            RelativeLayout rootView = (RelativeLayout) helper.itemView;
            // Rows are recycled, so without clearing first each bind would add another
            // NativeCPUView on top of the previous one.
            rootView.removeAllViews();
            NativeCPUView cpuView = new NativeCPUView(AppContext.getContext());
            if (cpuView.getParent() != null) {
                ((ViewGroup) cpuView.getParent()).removeView(cpuView);
            }
            cpuView.setItemData(data, cpuViewStyle);
            rootView.addView(cpuView);
            // onImpression is called after addView, so the view it receives is already attached to
            // the row.
            data.onImpression(cpuView);
            cpuView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    data.handleClick(view);
                }
            });
        }

    }
}
