/*
 * Fills each row with a WifiDeviceInfo's computer name and ip, joined by one space. It builds on a
 * base adapter that takes a layout resource id and an optional data list.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.torrafen.elf.wifi.WifiDeviceInfo;

import java.util.List;

public class DeviceNameAdapter extends android.support.v7.recyclerview.extensions.ListAdapter.dc.a_2<WifiDeviceInfo, android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2> {

    public DeviceNameAdapter(int layoutResId, @Nullable List<WifiDeviceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(@NonNull android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2 helper, WifiDeviceInfo item) {
        String str = item.getComputer() + " " + item.ip;
        // The row's root view is cast straight to TextView, so the layout passed as layoutResId
        // must have a TextView as its root.
        TextView txt = (TextView) helper.itemView;
        txt.setText(str);
    }
}
