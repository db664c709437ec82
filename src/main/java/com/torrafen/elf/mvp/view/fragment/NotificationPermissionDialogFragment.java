/*
 * Dialog that asks for notification permission, with a cancel button and a positive button. Both
 * buttons call c.a(true) and then dismiss; only the positive one first passes the host activity to
 * NotificationPermissionUtils.requestPermission.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;
import com.torrafen.elf.utils.NotificationPermissionUtils;

public class NotificationPermissionDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_positive) TextView tvPositive;
    @BindView(R.id.ll_tv) LinearLayout llTv;
    @BindView(R.id.tv_title) TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notification_permission_request_layout;
    }


    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected void initListeners(View rootView) {
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_cancel, R.id.tv_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                c.a(true);
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_positive:
                // The request runs before c.a(true) and before dismissal, so getActivity is still
                // attached at this point.
                NotificationPermissionUtils.requestPermission(getActivity());
                c.a(true);
                dismissAllowingStateLoss();
                break;
        }
    }
}
