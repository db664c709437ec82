package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * View-only contract; title carries what the scan found.
 */
public interface ScanContract {
    interface View2 extends MvpView {
        /**
         * 扫描结束
         *
         * @param needClean 是否需要清理
         * @param title     扫描到的内容
         */
        void onResult(boolean needClean, String title);
    }
}
