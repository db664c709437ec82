/*
 * Lists the devices passed in under "ex_dev_list". initViews sets the title with the device count
 * and hands the list to MacLookup for manufacturer lookup. When the lookup calls back, the
 * progress bar is hidden and an adapter is built over the returned devices. The back button pops
 * to the previous fragment.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.os.Bundle;
import io.reactivex.functions.Consumer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.db.MacLookup;
import com.torrafen.elf.mvp.view.adapter.ConnectedDeviceAdapter;
import com.torrafen.elf.wifi.WifiDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectedDeviceFragment extends BaseMvpFragment {
    @BindView(R.id.rv_device)
    RecyclerView mRvDevice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.loading_view)
    ProgressBar mProgressBar;
    /**
     * Cleared in initViews and filled only from the lookup callback; the adapter is built over
     * this list.
     */
    private List<WifiDeviceInfo> devices = new ArrayList<>();

    public static ConnectedDeviceFragment newInstance(Bundle data) {
        ConnectedDeviceFragment fragment = new ConnectedDeviceFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {
        mRvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        devices.clear();
        // The list arrives as a Serializable. If the entry is missing, the method returns early
        // and the progress bar stays visible.
        List<WifiDeviceInfo> result = (List<WifiDeviceInfo>) getArguments().getSerializable("ex_dev_list");
        if (result == null) return;
        mTvTitle.setText(String.format("连接的设备(%d)", result.size()));
        // The Consumer is raw, so accept receives an Object and casts it back to the device list.
        new MacLookup(getContext()).lookupManufacturers(result, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleDevices((List<WifiDeviceInfo>) o);
            }

            public void handleDevices(List<WifiDeviceInfo> devices) throws Exception {
                mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mProgressBar, View.GONE);
                // A null result hides the spinner but sets no adapter, so the list stays empty.
                if (devices != null) {
                    ConnectedDeviceFragment.this.devices.addAll(devices);
                    ConnectedDeviceAdapter adapter = new ConnectedDeviceAdapter(ConnectedDeviceFragment.this.devices);
                    mRvDevice.setAdapter(adapter);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void OnClick(View view) {
        // Only iv_back is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                popToPreviousFragment();
                break;
        }
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_device;
    }

}
