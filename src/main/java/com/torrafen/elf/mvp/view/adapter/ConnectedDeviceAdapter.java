/*
 * Shows a list of WifiDeviceInfo entries in a RecyclerView, one row per device. onCreateViewHolder
 * inflates item_connected_device and wraps it in a holder whose fields ButterKnife fills.
 * onBindViewHolder hands the device at the row's position to the holder's bind, which writes the
 * device's ip and getManufacture text into the two views.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrafen.elf.R;
import com.torrafen.elf.wifi.WifiDeviceInfo;

import java.util.List;

public class ConnectedDeviceAdapter extends RecyclerView.Adapter<ConnectedDeviceAdapter.ConnectedDeviceViewHolder> {
    /**
     * Kept by reference, not copied. It may be null, which getItemCount treats as an empty list.
     */
    private List<WifiDeviceInfo> devices;

    public ConnectedDeviceAdapter(List<WifiDeviceInfo> devices) {
        this.devices = devices;
    }

    @NonNull
    @Override
    public ConnectedDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the row
        // still takes the parent's layout parameters.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_connected_device, viewGroup, false);
        return new ConnectedDeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectedDeviceViewHolder connectedDeviceViewHolder, int i) {
        connectedDeviceViewHolder.bind(devices.get(i));
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public class ConnectedDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ip_address)
        TextView mTvIpAddress;
        @BindView(R.id.iv_icon)
        TextView mIvIcon;

        public ConnectedDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mTvIpAddress and mIvIcon through the matching binding class; bind relies on
            // both being set here.
            ButterKnife.bind(this, itemView);
        }

        public void bind(WifiDeviceInfo device) {
            mTvIpAddress.setText(device.ip);
            mIvIcon.setText(device.getManufacture());
        }
    }
}
