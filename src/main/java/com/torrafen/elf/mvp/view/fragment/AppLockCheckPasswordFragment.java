/*
 * Puts a password check in front of the app-lock list. It also shows whether the app has been
 * granted two system permissions: drawing over other apps and usage access. The password view
 * reports back or unlock through a listener. Unlock either opens AppLockFragment or, in action
 * type 1, calls AppLockManager.reset and returns to the root screen. refreshPermissionViews checks
 * both permissions when the views are set up, one second after each resume, and when the
 * usage-access settings request returns. It inflates a permission panel on first need, and the
 * panel's buttons open the matching settings pages.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.g;
import com.zentetec.common.AppContext;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.widget.AppLockPasswordView;

import java.util.List;

public class AppLockCheckPasswordFragment extends BaseMvpFragment implements View.OnClickListener {
    @BindView(R.id.password_view)
    AppLockPasswordView mAppLockPasswordView;
    @BindView(R.id.vs_permission)
    ViewStub mViewStubPermission;
    View permissionView;
    TextView firstPermissionButton;
    TextView secondPermissionButton;
    /**
     * Read from the ex_action_type argument in onCreate. A value of 1 makes unlocking reset the
     * app lock and pop to the root screen; any other value opens AppLockFragment.
     */
    private int actionType;
    /**
     * Usage-access state taken once in initData. refreshPermissionViews compares the live state
     * against it to spot a grant made since then, and no shown code updates it afterwards.
     */
    private boolean usageGranted;


    /**
     * Builds the screen in action type 0, where a correct password opens AppLockFragment.
     * AppLockFragment.attachPresenters returns this once a password is stored.
     */
    public static AppLockCheckPasswordFragment attachPresenters() {
        AppLockCheckPasswordFragment instance = new AppLockCheckPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ex_action_type", 0);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Builds the screen in action type 1: a correct password resets the app lock and returns to the
     * root screen. AppLockFragment uses this from its close button.
     */
    public static AppLockCheckPasswordFragment detachPresenters() {
        AppLockCheckPasswordFragment instance = new AppLockCheckPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ex_action_type", 1);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to come from one of the factory methods: with no arguments set,
        // getArguments() is null. The default 0 only covers a bundle that lacks the key.
        actionType = getArguments().getInt("ex_action_type", 0);
    }

    @Override
    public void w_() {
        g.a(this).e(true).c(true).a();
    }


    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_app_lock_password;
    }

    @Override
    protected void initData() {
        usageGranted = isUsageStatsGranted();
    }

    @Override
    protected void initViews(View rootView) {

        mAppLockPasswordView.setAppLockListener(new AppLockPasswordView.OnAppLockListener() {
            @Override
            public void onBack() {
                popBackOrFinish();
            }

            @Override
            public void onUnlock() {
                // Action type 1 comes from detachPresenters and leaves the app-lock flow after
                // calling AppLockManager.reset. Type 0 replaces this screen with the app list.
                if (actionType == 1) {
                    AppLockManager.getInstance().reset();
                    popToRoot();
                } else {
                    ((BaseMvpActivity) getActivity()).showFragment(AppLockCheckPasswordFragment.this, AppLockFragment.newInstance());
                }
            }
        });

        // Runs the permission check as soon as the views exist, so the panel is already right
        // before the first delayed refresh.
        refreshPermissionViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks one second after every resume. This also covers coming back from the overlay
        // settings page, which is opened without a request code that onActivityResult handles.
        ThreadPool.postDelayed(this::delayedRefresh, 1000);
    }

    private void delayedRefresh() {
        refreshPermissionViews();
    }

    private void refreshPermissionViews() {
        // The stub field is set to null when the ButterKnife binding is cleared by unbind, so a
        // refresh posted by onResume that runs after the view is gone returns here.
        if (mViewStubPermission == null) {
            return;
        }

        boolean floatGranted = isFloatPermissionGranted();
        boolean usageStatsGranted = isUsageStatsGranted();

        // Loads AppInfoCache when usage access is granted now but was not when initData ran. For
        // example, false at initData and true on return from settings triggers the load.
        if (usageStatsGranted && !usageGranted) {
            AppInfoCache.loadAppInfo(getActivity());
        }

        if (floatGranted && usageStatsGranted) {
            //已经有权限
            setPermissionViewVisible(false);
        } else {
            //权限检查
            if (permissionView == null) {
                // A ViewStub can be inflated only once, so the panel and its two buttons are kept
                // in fields and reused by every later refresh.
                permissionView = mViewStubPermission.inflate();
                firstPermissionButton = permissionView.findViewById(R.id.btn_permission_first);
                secondPermissionButton = permissionView.findViewById(R.id.btn_permission_second);

                firstPermissionButton.setOnClickListener(this);
                secondPermissionButton.setOnClickListener(this);
            }

            //悬浮窗权限
            if (floatGranted) {
                // A granted permission leaves its button disabled and relabeled, so it cannot
                // reopen the settings page.
                firstPermissionButton.setEnabled(false);
                firstPermissionButton.setClickable(false);
                firstPermissionButton.setText(R.string.permission_has_grant);
                firstPermissionButton.setBackgroundResource(R.drawable.bg_permission_unselect);
                // An analytics event is sent for each permission on every refresh that shows the
                // panel, so one refresh reports both the float and app_usage results. Nothing is
                // sent when both are granted.
                StatisticsAgent.onEventWithParams("sysPermissionResult",
                        new String[]{"functionItem", "appLock", "permissionResult", "allow", "permissionItem", "float"});
            } else {
                firstPermissionButton.setEnabled(true);
                firstPermissionButton.setClickable(true);
                firstPermissionButton.setText(R.string.permission_grant);
                firstPermissionButton.setBackgroundResource(R.drawable.bg_permission_select);
                StatisticsAgent.onEventWithParams("sysPermissionResult",
                        new String[]{"functionItem", "appLock", "permissionResult", "reject", "permissionItem", "float"});
            }

            //使用情况的权限
            if (usageStatsGranted) {
                secondPermissionButton.setEnabled(false);
                secondPermissionButton.setClickable(false);
                secondPermissionButton.setText(R.string.permission_has_grant);
                secondPermissionButton.setBackgroundResource(R.drawable.bg_permission_unselect);
                StatisticsAgent.onEventWithParams("sysPermissionResult",
                        new String[]{"functionItem", "appLock", "permissionResult", "allow", "permissionItem", "app_usage"});
            } else {
                secondPermissionButton.setEnabled(true);
                secondPermissionButton.setClickable(true);
                secondPermissionButton.setText(R.string.permission_grant);
                secondPermissionButton.setBackgroundResource(R.drawable.bg_permission_select);
                StatisticsAgent.onEventWithParams("sysPermissionResult",
                        new String[]{"functionItem", "appLock", "permissionResult", "reject", "permissionItem", "app_usage"});
            }

            setPermissionViewVisible(true);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_permission_first) {
            //授予悬浮窗权限
            PermissionUtils.openFloatPermissionSettings(getContext());
            StatisticsAgent.onEventWithParams("sysPermissionPageShow", new String[]{"functionItem", "appLock"});
        } else if (v.getId() == R.id.btn_permission_second) {
            //授难应用使用情况的权限
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 11);
            // Starts the guide activity right after the usage-access settings request. Request
            // code 11 brings that request back to onActivityResult.
            startActivity(new Intent(getActivity(), PermissionGuideActivity.class));
            StatisticsAgent.onEventWithParams("sysPermissionPageShow", new String[]{"functionItem", "appLock"});
        }
    }

    /**
     * Does nothing until the stub has been inflated, so a refresh that finds both permissions
     * granted never inflates the panel.
     */
    private void setPermissionViewVisible(boolean visible) {
        if (permissionView != null) {
            View view = permissionView;
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(view, visible ? View.VISIBLE : View.GONE );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11, from the usage-access button, triggers a refresh; other codes are
        // ignored.
        switch (requestCode) {
            case 11:
                refreshPermissionViews();
                break;
        }
    }

    private boolean isFloatPermissionGranted() {
        return PermissionUtils.hasFloatPermission(getActivity());
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private boolean isUsageStatsGranted() {
        AppOpsManager appOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        // Only checked from API 21 on. Below API 21, mode stays 0, which equals
        // AppOpsManager.MODE_ALLOWED, so usage access counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), AppContext.getPackageName());
        }
        // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT all read as not
        // granted.
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;
        return granted;
    }


    @Override
    protected void initListeners(View rootView) {
    }
}
