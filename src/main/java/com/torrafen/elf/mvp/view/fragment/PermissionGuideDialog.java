/*
 * Shows a full-screen dialog that asks the user to open permission settings, and reports what it
 * shows and what the user does to StatisticsAgent. initViews wires the open and close buttons. It
 * also picks a branch by which of f.h(), f.j() or f.i() returns true, fills permissionItem for
 * that branch and sends a PermitPopupShow event. The open button takes a similar branch: it opens
 * settings, sends its own events and dismisses, either at once or, for f.h(), from a task posted
 * 300 ms later. reportExitOnBack is the shared state. It starts true, and each dismissal the
 * dialog performs comes after setting it false, so onMessageEvent logs an exit-from-page event
 * only while the user has left by other means.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.app.Dialog;
import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.recyclerview.extensions.ListAdapter.iz.f;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.AppContext;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpDialogFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.IsAppBackEvent;
import com.torrafen.elf.utils.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionGuideDialog extends BaseMvpDialogFragment{

    /**
     * Label of the permissions the current branch selected, sent with each event. When no case in
     * a branch matches, it keeps its last value, starting with the empty string.
     */
    private String permissionItem="";
    /**
     * True until the dialog is left through one of its own buttons. It gates both the
     * IsAppBackEvent report and the delayed task in the f.h() click path.
     */
    private boolean reportExitOnBack=true;

    public static PermissionGuideDialog newInstance() {
        return new PermissionGuideDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perimission_guide_dialog;
    }

    @Override
    protected void initListeners(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stretches the dialog window to MATCH_PARENT in both directions and centers
        // it, so the layout covers the screen. getDialog() must be non-null here, so the fragment
        // has to be shown as a dialog.
        Dialog dialog=getDialog();
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height= WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity= Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void initViews(View view) {
        // Set on every view creation; the close button is the only place here that clears it.
        MainPageFragment.canShowPopupNow=true;
        view.findViewById(R.id.bt_open).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Branches are tried in the order f.i(), f.h(), f.j(). When none returns true, the
                // click does nothing beyond the VdsAgent call and the dialog stays open.
                if (f.i()){
                    PermissionUtils.openPermissionSettings(getActivity());
                    // These states are read after openPermissionSettings has been called. A state
                    // equal to 1 selects that permission for the code and label chosen below.
                    int backgroundShow_permission=PermissionUtils.getBackgroundState(getActivity());
                    int headsUpNoti_permission=PermissionUtils.getLockScreenState(getActivity());
                    int permissionType=-1;
                    // Both states 1 gives code 999 and label background_show|lock_screen. Only the
                    // background state 1 gives 100 and background_show. Only the lock-screen state
                    // 1 gives 32 and lock_screen. Any other pair leaves the code at -1, so no
                    // toast is scheduled.
                    if (backgroundShow_permission==1&&headsUpNoti_permission==1){
                        permissionType=999;
                        permissionItem="background_show|lock_screen";
                    }else if (backgroundShow_permission==1){
                        permissionType=100;
                        permissionItem="background_show";
                    }else if (headsUpNoti_permission==1){
                        permissionType=32;
                        permissionItem="lock_screen";
                    }
                    if (permissionType!=-1){
                        // Copied to a final local so the anonymous Runnable can capture it. The
                        // toast runs 300 ms later, after the settings page has been asked to open.
                        final int showCode=permissionType;
                        ThreadPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainPageFragment.showPermissionGuideToast(showCode,"PermitPopup");
                            }
                        },300);
                    }
                    String from="PermitPopup";
                    StatisticsAgent.trackEventWithParams("systemAppManagerShow",new String[]{
                            "permissionguideEntrance",from,
                            "permissionItem",permissionItem,
                            "phoneBrand",Build.MANUFACTURER.toLowerCase()
                    });
                    StatisticsAgent.trackEventWithParams("PermitPopupClick",new String[]{
                            "phoneBrand",Build.MANUFACTURER.toLowerCase(),
                            "permissionPopupShowcount",String.valueOf(c.B()),
                            "permissionItem",permissionItem
                    });
                    // Cleared before dismissing so a later IsAppBackEvent is not reported as an
                    // exit from this popup.
                    reportExitOnBack=false;
                    dismissAllowingStateLoss();
                }else if (f.h()){
                    PermissionUtils.openPermissionSettings(getActivity());
                    boolean backgroundShow_permission= PermissionUtils.isBackgroundGranted(AppContext.getContext());
                    boolean headsUpNoti_permission= PermissionUtils.isLockScreenGranted(AppContext.getContext());
                    // Here the checks are negated booleans: a permission is listed when its
                    // isGranted call returns false. With both granted, permissionItem keeps its
                    // previous value.
                    if (!backgroundShow_permission&&!headsUpNoti_permission){
                        permissionItem="background_show|lock_screen";
                    }else if (!backgroundShow_permission){
                        permissionItem="background_show";
                    }else if (!headsUpNoti_permission){
                        permissionItem="lock_screen";
                    }
                    StatisticsAgent.trackEventWithParams("systemAppManagerShow",new String[]{
                            "permissionguideEntrance","PermitPopup",
                            "permissionItem",permissionItem,
                            "phoneBrand",Build.MANUFACTURER.toLowerCase()
                    });
                    StatisticsAgent.trackEventWithParams("PermitPopupClick",new String[]{
                            "phoneBrand",Build.MANUFACTURER.toLowerCase(),
                            "permissionPopupShowcount",String.valueOf(c.B()),
                            "permissionItem",permissionItem
                    });
                    // Dismissal waits 300 ms. The task does nothing if the close button cleared
                    // reportExitOnBack in the meantime or the fragment has lost its activity.
                    // Otherwise it opens PermissionGuideActivity, clears the flag and dismisses.
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!reportExitOnBack || getActivity()==null) return;
                            com.torrafen.elf.mvp.view.activity.PermissionGuideActivity.start(getActivity(),"PermitPopup");
                            reportExitOnBack=false;
                            dismissAllowingStateLoss();
                        }
                    }, 300);

                }else if (f.j()){
                    PermissionUtils.openPermissionSettings(getActivity());
                    // This branch reports a fixed label instead of permissionItem, and starts
                    // PermissionGuideActivity at once, with no delay.
                    StatisticsAgent.trackEventWithParams("PermitPopupClick",new String[]{
                            "phoneBrand",Build.MANUFACTURER.toLowerCase(),
                            "permissionPopupShowcount",String.valueOf(c.B()),
                            "permissionItem","后台运行"
                    });
                    StatisticsAgent.trackEventWithParams("systemAppManagerShow",new String[]{
                            "permissionguideEntrance","PermitPopup",
                            "permissionItem","后台运行",
                            "phoneBrand",Build.MANUFACTURER.toLowerCase()
                    });
                    showToast("FSDFSDFFS");
                    com.torrafen.elf.mvp.view.activity.PermissionGuideActivity.start(getActivity(),"PermitPopup");
                    reportExitOnBack=false;
                    dismissAllowingStateLoss();
                }

            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closing clears both flags, so no exit event is logged and canShowPopupNow reads
                // false afterwards.
                reportExitOnBack=false;
                MainPageFragment.canShowPopupNow=false;
                dismissAllowingStateLoss();
            }
        });

        // The show-time order is f.h(), f.j(), f.i(), unlike the click handler's f.i(), f.h(),
        // f.j(). When several return true, the two paths can label different permissions. Each
        // branch sends one PermitPopupShow event, and with none true nothing is sent.
        if (f.h()){

            boolean backgroundShow_permission= PermissionUtils.isBackgroundGranted(AppContext.getContext());
            boolean headsUpNoti_permission= PermissionUtils.isLockScreenGranted(AppContext.getContext());
            if (!backgroundShow_permission&&!headsUpNoti_permission){
                permissionItem="background_show|lock_screen";
            }else if (!backgroundShow_permission){
                permissionItem="background_show";
            }else if (!headsUpNoti_permission){
                permissionItem="lock_screen";
            }
            StatisticsAgent.trackEventWithParams("PermitPopupShow",new String[]{
                    "phoneBrand",Build.MANUFACTURER.toLowerCase(),
                    "permissionPopupShowcount",String.valueOf(c.B()),
                    "permissionItem",permissionItem
            });
        }else if (f.j()){
            // The f.j() path sets its label directly, with no permission check.
            permissionItem="background_run";
            StatisticsAgent.trackEventWithParams("PermitPopupShow",new String[]{
                    "phoneBrand",Build.MANUFACTURER.toLowerCase(),
                    "permissionPopupShowcount",String.valueOf(c.B()),
                    "permissionItem",permissionItem
            });
        }else if (f.i()){
            int backgroundShow_permission=PermissionUtils.getBackgroundState(getActivity());
            int headsUpNoti_permission=PermissionUtils.getLockScreenState(getActivity());


            if (backgroundShow_permission==1&&headsUpNoti_permission==1){
                permissionItem="background_show|lock_screen";
            }else if (backgroundShow_permission==1){
                permissionItem="background_show";
            }else if (headsUpNoti_permission==1){
                permissionItem="lock_screen";
            }
            StatisticsAgent.trackEventWithParams("PermitPopupShow",new String[]{
                    "phoneBrand",Build.MANUFACTURER.toLowerCase(),
                    "permissionPopupShowcount",String.valueOf(c.B()),
                    "permissionItem",permissionItem
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check makes this step a no-op for an instance that was never registered
        // with the default bus.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, the same thread as the click handlers, so it sees the flag and
     * label they last wrote. It logs exitAppfromPage with the current permissionItem only while
     * reportExitOnBack is still true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent event){
        if (reportExitOnBack) {
            StatisticsAgent.trackEventWithParams("exitAppfromPage", new String[]{
                    "exitAppFrom", "PermitPopup",
                    "permissionItem", permissionItem});
            AppLog.d("IsAppBackEvent","PermissionGuideDialog");
        }
    }
}
