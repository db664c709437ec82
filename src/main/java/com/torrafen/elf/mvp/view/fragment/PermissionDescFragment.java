/*
 * Dialog that cannot be cancelled; it explains a permission and reports the user's choice to a
 * PermissionDescListener. show(host) returns the instance already added under the
 * "permission_desc" tag if there is one. Otherwise it shows a new one under that tag and also
 * notifies the tracking agent. Either button calls the matching listener method when a listener is
 * set, and then the dialog dismisses itself.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;

public class PermissionDescFragment extends BaseDialogFragment {

    private PermissionDescListener listener;


    public static PermissionDescFragment show(FragmentActivity host) {
        FragmentManager supportFragmentManager = host.getSupportFragmentManager();
        // The tag lookup keeps one dialog per activity. Once the dialog has been added, a later
        // call returns the same instance, so calling setListener on the result replaces the
        // earlier listener.
        Fragment fragment = supportFragmentManager.findFragmentByTag("permission_desc");
        if (fragment instanceof PermissionDescFragment) {
            return (PermissionDescFragment) fragment;
        }
        PermissionDescFragment permissionDescFragment = new PermissionDescFragment();
        permissionDescFragment.show(supportFragmentManager, "permission_desc");
        VdsAgent.showDialogFragment(permissionDescFragment, supportFragmentManager, "permission_desc");
        return permissionDescFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_desc;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Neither the back key nor an outside tap can close the dialog, so it ends only through
        // one of the two buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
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

    public void setListener(PermissionDescListener listener) {
        this.listener = listener;
    }

    /**
     * At most one of these methods runs per click, and always before the dialog dismisses.
     */
    public interface PermissionDescListener {
        void onConfirm();

        void onCancel();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
        // The dialog dismisses on every click, even when no listener was set.
        dismissAllowingStateLoss();
    }
}
