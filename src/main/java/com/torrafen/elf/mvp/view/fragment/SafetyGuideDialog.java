package com.torrafen.elf.mvp.view.fragment;

import android.view.View;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;

/**
 * Wi-Fi safety guide shown from the speed dashboard; its layout holds the tips and btn_cancel,
 * which SafetyGuideDialog_ViewBinding wires to onBtnCancelClick.
 */
public class SafetyGuideDialog extends BaseDialogFragment {

    public static SafetyGuideDialog newInstance() {
        return new SafetyGuideDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_safety_guide;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initListeners(View view) {
    }

    @Override
    protected void initData() {
    }

    public void onBtnCancelClick() {
        dismissAllowingStateLoss();
    }
}
