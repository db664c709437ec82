/*
 * Single-method view contract that receives a list of WifiBean entries to show.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;
import com.torrafen.elf.wifi.WifiBean;

import java.util.List;

/**
 * List列表，主要用来展示数据
 */
public interface WifiListContract {
    interface View2 extends MvpView {
        void showWifiList(List<WifiBean> data);
    }
}
