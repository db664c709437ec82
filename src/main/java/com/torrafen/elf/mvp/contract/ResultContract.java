package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

public interface ResultContract {
    interface View2 extends MvpView {
        /**
         * Same signature as ScanContract.View2.onResult, so one method satisfies both.
         */
        void onResult(boolean needClean, String title);
    }
}
