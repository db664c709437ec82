/*
 * Full-screen dialog with cancel and confirm buttons that call a PermissionDialogListener set by
 * the caller and then dismiss the dialog. It also subscribes to IsAppBackEvent on the main thread,
 * and while no button has closed it, records an app-exit statistics event labelled by the page id
 * from markShownById. The handleBackEvent flag links the two: a button click clears it, so a later
 * app-back event is not counted as leaving from this dialog. The subscription is removed in
 * onDestroyView if it is registered.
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

public class AfterPermissionCheckDialogFragment extends BaseMvpDialogFragment {
    private PermissionDialogListener listener;
    /**
     * Page id set by markShownById. onMessageEvent maps 100, 32, 999 and -1 to a permissionItem
     * label and ignores any other value, including the default 0.
     */
    private int exitSource;
    private boolean handleBackEvent = true;

    //标记来源页面
    public void markShownById(int pageId) {
        this.exitSource = pageId;
    }

    /**
     * Plain factory that sets no arguments, so markShownById and setListener have to be called on
     * the returned instance.
     */
    public static AfterPermissionCheckDialogFragment markShown() {
        return new AfterPermissionCheckDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to fill the screen each time the fragment resumes; this
        // requires getDialog() to return a dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void initListeners(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a listener the click does nothing: the dialog stays open and
                // handleBackEvent stays true.
                if (listener != null) {
                    listener.onCancel();
                    handleBackEvent = false;
                    // dismissAllowingStateLoss lets the dismiss go through even after the activity
                    // has saved its state.
                    dismissAllowingStateLoss();
                }
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onConfirm();
                    handleBackEvent = false;
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_after_permission_check;
    }

    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // Checks first so unregister runs only when this fragment is a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent isAppBackEvent) {
        // Once a button has closed the dialog, app-back events are ignored.
        if (!handleBackEvent) return;
        switch (exitSource) {
            case 100:
                StatisticsAgent.onEvent("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "background_show"});
                break;
            case 32:
                StatisticsAgent.onEvent("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "lock_screen"});
                break;
            case 999:
                // The 999 case sends both labels joined by a pipe.
                StatisticsAgent.onEvent("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "background_show|lock_screen"});
                break;
            case -1:
                StatisticsAgent.onEvent("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "background_run"});
                break;
            default:
                break;
        }
        // Logged for every event that passes the flag check, including page ids that have no
        // statistics case.
        AppLog.d("IsAppBackEvent", "AfterPermissionCheckDialogFragment");
    }


    public interface PermissionDialogListener {
        //取消权限
        void onCancel();

        //去授权
        void onConfirm();
    }
}
