/*
 * Shows a full-screen permission prompt with cancel and confirm buttons and reports the choice to
 * an optional callback. Each button notifies the callback if one is set, marks the dialog inactive
 * and dismisses it. While the dialog is still active, an IsAppBackEvent received on the main
 * thread records a statistics event and a log line. Backgrounding after the user answers is
 * therefore not counted. The EventBus subscription is dropped when the view is destroyed.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpDialogFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.IsAppBackEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IfOpenPermissionDialog extends BaseMvpDialogFragment {

    private PermissionDialogCallback callback;
    /**
     * Starts true and is set false only by a button tap; it gates the tracking in onMessageEvent.
     */
    private boolean active = true;

    /**
     * Returns a new dialog on each call without showing it; setCallback is optional.
     */
    public static IfOpenPermissionDialog markShown() {
        return new IfOpenPermissionDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_if_open_permission_layout;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    protected void initViews(View mRootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume, after super, so the dialog's window exists; MATCH_PARENT in both
        // directions makes the dialog cover the screen.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    protected void initListeners(View mRootView) {
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (callback != null) {
                    callback.onCancel();
                }
                // Cleared before dismissing so that an app-background event arriving during
                // dismissal is not tracked.
                active = false;
                // dismissAllowingStateLoss avoids the exception that a plain dismiss throws once
                // the host's state has been saved.
                dismissAllowingStateLoss();
            }
        });
        mRootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (callback != null) {
                    callback.onConfirm();
                }
                active = false;
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    protected void initData() {

    }

    public void setCallback(PermissionDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check keeps unregister from running for an instance that never
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent event) {
        if (active) {
            StatisticsAgent.onEvent("exitAppfromPage", new String[]{"exitAppFrom", "permissionCheckPage",
                    "permissionItem", "后台运行"});
            AppLog.d("IsAppBackEvent", "IfOpenPermissionDialog");
        }

    }

    public interface PermissionDialogCallback {

        void onCancel();

        void onConfirm();

    }
}
