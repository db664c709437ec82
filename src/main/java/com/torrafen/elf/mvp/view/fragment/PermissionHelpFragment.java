/*
 * Shows a screen of permission rows, hides each one already granted, and shows the count still
 * needed. refreshPermissionCount reads the storage, d.b and float checks, sets row visibility and
 * tvCountValue, and schedules closeFragment 2000 ms later once the count reaches zero. It runs
 * from initViews and from every onResume after the first, so returning from a settings page
 * updates the list. The first two rows set the application's ad-install flag true as they hand off
 * to another page, and onResume and onActivityResult set it false again. The wallpaper row starts
 * its request with code 10, which onActivityResult matches to record allow or reject and switch
 * SdkManager on or off.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.c;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.g;
import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.test.rommatch.util.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zennora.elf.wallpaper.LiveWallpaperService;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.view.activity.FloatGuideActivity;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.widget.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PermissionHelpFragment  extends BaseMvpFragment {

    public static PermissionHelpFragment newInstance() {
        return new PermissionHelpFragment();
    }
    @BindView(R.id.rl_permission_1)
    RelativeLayout rlPermission1;

    @BindView(R.id.rl_permission_2)
    RelativeLayout rlPermission2;

    @BindView(R.id.rl_permission_3)
    RelativeLayout rlPermission3;

    @BindView(R.id.rl_permission_4)
    RelativeLayout rlPermission4;

    @BindView(R.id.tv_count_value)
    TextView tvCountValue;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.view_division)
    View viewDivision;

    @BindView(R.id.view_division_1)
    View viewDivision1;

    /**
     * False until the first onResume. It lets that first call skip a refresh that initViews has
     * just done.
     */
    private boolean resumed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_help_layout;
    }

    /**
     * Seeds cleanupEnabledBefore before the first refresh, so a d.b already true when the screen
     * opens never triggers the toast in onResume.
     */
    @Override
    protected void initData() {
        //判断实时清理有没开启
        cleanupEnabledBefore = d.b(getContext());
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so the flag stays true only while a row click has sent the user
        // to another page.
        MyApplication.getInstance().setAdInstallEnabled(false);
        if (resumed) {
            refreshPermissionCount();

            // cleanupEnabledBefore is set in initData and updated after each check, so this toast
            // shows only on the resume where cleanup has just turned on.
            if (!cleanupEnabledBefore && cleanupEnabled) {
                ToastUtil.show(getContext(), "实时后台清理已开启");
            }
            cleanupEnabledBefore = cleanupEnabled;
        } else {
            resumed = true;
        }
    }

    /**
     * cleanupEnabled holds the d.b result from the latest refresh, and cleanupEnabledBefore holds
     * the value seen at the previous resume check.
     */
    private boolean cleanupEnabledBefore;
    private boolean cleanupEnabled;

    @Override
    protected void initViews(View view) {
        refreshPermissionCount();
    }

    /**
     * Starts true and chooses between the two handlers for the first row.
     */
    private boolean firstStep = true;


    /**
     * Rebuilds the count from zero on each call. rlPermission1 is never hidden and never counted.
     * Example: storage granted, d.b false and float not granted leaves rows 2 and 4 visible and
     * sets the count to 2.
     */
    private void refreshPermissionCount() {
        missingCount = 0;

        if (PermissionUtils.hasStoragePermission(getActivity())) {
            rlPermission3.setVisibility(View.GONE);
            // Each visibility change is paired with a VdsAgent.onSetViewVisibility call that gets
            // the same view and value.
            VdsAgent.onSetViewVisibility(rlPermission3, View.GONE);
            viewDivision1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewDivision1, View.GONE);
        } else {
            rlPermission3.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlPermission3, View.VISIBLE);
            viewDivision1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewDivision1, View.VISIBLE);
            missingCount++;
        }

        // Stored in a field so onResume can compare it with cleanupEnabledBefore.
        cleanupEnabled = d.b(getContext());
        if (cleanupEnabled) {
            rlPermission2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlPermission2, View.GONE);
            viewDivision.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewDivision, View.GONE);
        } else {
            rlPermission2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlPermission2, View.VISIBLE);
            viewDivision.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewDivision, View.VISIBLE);
            missingCount++;
        }

        // The float row has no divider to toggle, unlike the storage and cleanup rows.
        if (PermissionUtils.hasFloatPermission(getActivity())) {
            rlPermission4.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlPermission4, View.GONE);
        } else {
            rlPermission4.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlPermission4, View.VISIBLE);
            missingCount++;
        }

        tvCountValue.setText(String.valueOf(missingCount));

        if (missingCount == 0) {
            // A refresh that finds nothing missing replaces any pending close with one after
            // 2000 ms; onDestroyView removes it.
            closeHandler.removeCallbacks(closeRunnable);
            closeHandler.postDelayed(closeRunnable, 2000);
        }
    }

    /**
     * Run from closeRunnable once a refresh finds nothing missing.
     */
    private void closeFragment() {
        popBackOrFinish();
    }

    @OnClick({R.id.iv_back, R.id.rl_permission_1, R.id.rl_permission_2, R.id.rl_permission_3, R.id.rl_permission_4})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_permission_1:
                // 悬浮框权限
                if (firstStep) {
                    // The flag is set true right before leaving for the permission list.
                    MyApplication.getInstance().setAdInstallEnabled(true);
                    PermissionUtil.startPermissionList(getActivity(), "clickhomeEMark", "");
                } else {
                    PermissionUtils.openFloatPermissionSettings(getActivity());
                    // The guide activity opens 300 ms after the float settings request, with
                    // FLAG_ACTIVITY_NEW_TASK, and the ad-install flag is set true only at that
                    // point.
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getActivity(), FloatGuideActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            MyApplication.getInstance().setAdInstallEnabled(true);
                        }
                    }, 300);
                }
                break;
            case R.id.rl_permission_2:
                // 后台清理是否开启
                StatisticsAgent.trackEventWithParams("permissionGivenButtonClick", new String[]{
                        "functionItem", "pmsionEtr",
                        "permissionItem", "wallpaper"});

                d.a().a(1);
                d.a().b(g.c(getActivity()));
                d.a().a(new c(null, g.d(getActivity())));

                // The extra names LiveWallpaperService in this app's package as the component the
                // system page should preview.
                Intent i = new Intent();
                i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                i.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(AppContext.getAppPackageName(), LiveWallpaperService.class.getCanonicalName()));
                try {
                    // Request code 10 is the one onActivityResult checks. Any Throwable from the
                    // launch lands in the empty catch, which skips the tracking, both guide toasts
                    // and the ad-install flag.
                    startActivityForResult(i, 10);
                    StatisticsAgent.trackEventWithParams("sysPermissionPageShow", new String[]{
                            "functionItem", "pmsionEtr",
                            "permissionItem", "wallpaper",
                    });
                    LiveWallpaperService.showGuideToast();
                    LiveWallpaperService.scheduleGuideToast();
                    MyApplication.getInstance().setAdInstallEnabled(true);
                } catch (Throwable th) {
                }
                break;
            case R.id.rl_permission_3:
                // 文件管理权限
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // Kept in permissionDisposable so onDestroyView can dispose it. Each emission is
                // observed on the main thread and refreshes the rows, and errors are dropped.
                permissionDisposable = rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer() {
                            @Override
                            public void accept(Object permission) throws Exception {
                                refreshPermissionCount();
                            }
                        }, new io.reactivex.functions.Consumer() {
                            @Override
                            public void accept(Object throwable) throws Exception {
                                // errors are ignored
                            }
                        });
                PermissionUtils.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, getActivity());
                break;
            case R.id.rl_permission_4:
                // Hands off to FloatPermissionDialogActivity; the rows refresh on the next
                // onResume.
                FloatPermissionDialogActivity.start(getContext());
                break;
            case R.id.iv_back:
                popBackOrFinish();
                break;
            default:
        }
    }

    /**
     * Number of rows left visible by the latest refresh; a value of 0 schedules the close.
     */
    private int missingCount;

    private Disposable permissionDisposable;

    /**
     * A Handler built with no arguments posts to the looper of the thread that creates this
     * fragment.
     */
    private final Handler closeHandler = new Handler();

    /**
     * Held as one instance so removeCallbacks cancels exactly the close that was posted.
     */
    private final Runnable closeRunnable = () -> closeFragment();

    @Override
    public void onDestroyView() {
        // Removing the pending close and disposing the permission stream keep both from running
        // against destroyed views.
        closeHandler.removeCallbacks(closeRunnable);
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. The result also counts as allowed when d.b
        // returns true, whatever the result code.
        if (requestCode == 10) {
            MyApplication.getInstance().setAdInstallEnabled(false);
            if (resultCode == -1 || d.b(AppContext.getContext())) {
                StatisticsAgent.trackEventWithParams("sysPermissionResult", new String[]{
                        "functionItem", "pmsionEtr",
                        "permissionItem", "wallpaper",
                        "permissionResult", "allow",
                });
                // The SdkManager enabled state follows the allow or reject outcome.
                SdkManager.getInstance().setEnabled(true);
            } else {
                StatisticsAgent.trackEventWithParams("sysPermissionResult", new String[]{
                        "functionItem", "pmsionEtr",
                        "permissionItem", "wallpaper",
                        "permissionResult", "reject",
                });
                SdkManager.getInstance().setEnabled(false);
            }
        }
    }
}
