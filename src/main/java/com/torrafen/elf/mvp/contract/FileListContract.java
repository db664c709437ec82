/*
 * View contract for a file list: the view receives the full AppFileItem list, the selected subset,
 * and progress values labelled by a description string.
 */
package com.torrafen.elf.mvp.contract;

import com.lorvono.util.AppFileItem;
import com.torrafen.elf.base.MvpView;

import java.util.List;

public interface FileListContract {
    interface View2 extends MvpView {
        void showFiles(List<AppFileItem> fileMap);

        void showSelectedFiles(List<AppFileItem> data);

        /***
         * 设置进度
         * @param parent 描述信息
         * @param time 进度
         */
        void setFileProgress(String parent, double time);
    }
}
