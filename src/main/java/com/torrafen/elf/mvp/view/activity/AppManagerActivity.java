/*
 * Shows the app manager screen. If usage access is granted, it fills a pager with four
 * software-list fragments; otherwise it shows a permission prompt that opens the system
 * usage-access settings. The uninstall button starts the system uninstall dialog for each package
 * that SoftManagePresenter reports as pending, and sets the static
 * UnAndInstallReceiver.installFlag. Each AfterUninstallEvent counts a success and restarts a
 * one-second task that shows a result dialog. While the flag is set, onResume reschedules that
 * task along with a two-second flag reset. isResumed, uninstallCount and pendingPackageName are
 * the state these paths share.
 */
package com.torrafen.elf.mvp.view.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.AfterUninstallEvent;
import com.torrafen.elf.bean.event.CloseLoadingEvent;
import com.torrafen.elf.bean.event.UnInstallButtonStateEvent;
import com.torrafen.elf.bean.softwaremanagement.SoftInfo;
import com.torrafen.elf.http.broacastReceiver.UnAndInstallReceiver;
import com.torrafen.elf.mvp.contract.AdContract;
import com.torrafen.elf.mvp.presenter.SoftManagePresenter;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment;
import com.torrafen.elf.mvp.view.fragment.PermissionGuideActivity;
import com.torrafen.elf.mvp.view.fragment.SoftwareManagementDateFragment;
import com.torrafen.elf.mvp.view.fragment.SoftwareManagementElecQuanFragment;
import com.torrafen.elf.mvp.view.fragment.SoftwareManagementFrequencyFragment;
import com.torrafen.elf.mvp.view.fragment.SoftwareManagementSizeFragment;
import com.torrafen.elf.widget.SlideTapTopLayout;
import com.torrafen.elf.widget.ViewBottomNavigation;
import com.torrafen.elf.widget.ViewPagerSlideForbid;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManagerActivity extends BaseMvpActivity implements AdContract.View2 {

    @BindView(R.id.tv_unintall)
    TextView tvUninstall;
    @BindView(R.id.viewpager)
    ViewPagerSlideForbid viewPager;
    @BindView(R.id.slide_tap_layout)
    SlideTapTopLayout slideTapTopLayout;
    @BindView(R.id.rl_permission_layout)
    RelativeLayout rlPermissionLayout;
    @BindView(R.id.progressBar)
    View loadingView;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Rebuilt on every granted call to initData; the list order gives the pager and tab positions
     * 0 to 3.
     */
    private Fragment dateFragment, frequencyFragment, sizeFragment, elecQuanFragment;
    private SoftManagePresenter appManagerPresenter;
    /**
     * After an uninstall click, this refers to the last pending item that was handed to
     * uninstallPackage.
     */
    private SoftInfo appInfo;

    /**
     * Counts AfterUninstallEvents since the last button click or the last shown report, and is
     * reset to 0 at both points.
     */
    private int uninstallCount;
    /**
     * Set true in onResume and false in onPause; notifyUninstallResult shows nothing while this is
     * false.
     */
    private boolean isResumed;
    /**
     * Holds the package name from the most recent AfterUninstallEvent only, so several uninstalls
     * report just the last name together with the count.
     */
    private String pendingPackageName;

    @OnClick({R.id.promission_open, R.id.iv_back, R.id.tv_unintall})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The permission-page close event is recorded only when the permission prompt is
                // showing.
                if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
                    StatisticsAgent.onEvent("permissionPageCloseButtonClick", "functionItem", "appManage");

                }
                finish();
                break;
            // Starts the usage-access settings with request code 0, which onActivityResult
            // matches. PermissionGuideActivity is started right after, so one click launches both.
            case R.id.promission_open:
                //打开系统权限
                startActivityForResult(new Intent(
                        "android.settings.USAGE_ACCESS_SETTINGS"), 0);
                Intent intent = new Intent(this, PermissionGuideActivity.class);
                StatisticsAgent.onEvent("permissionGivenButtonClick","functionItem", "appManage","permissionItem","app_usage");
                startActivity(intent);
                StatisticsAgent.onEvent("sysPermissionPageShow","functionItem", "appManage");
                break;
            case R.id.tv_unintall:
                // The counter and name are cleared, and the static flag is set, before any
                // uninstall dialog opens, so the next onResume schedules a fresh report.
                uninstallCount = 0;
                UnAndInstallReceiver.installFlag = true;
                pendingPackageName = null;
                List<SoftInfo> items = appManagerPresenter.getPendingUninstall();
                // With two pending items, two ACTION_DELETE intents are started back to back; with
                // none, nothing is launched and no click event is recorded.
                if (items != null && items.size() != 0) {
                    for (SoftInfo softInfo : items) {
                        appInfo = softInfo;
                        String packageName = appInfo.getPackageName();
                        uninstallPackage(packageName);
                    }
                    StatisticsAgent.onEvent("uninstallBtnClick");
                }
                break;
        }
    }

    private void uninstallPackage(String packageName) {
        // Builds a "package:" URI from the name, which ACTION_DELETE uses to select the app for
        // the system uninstall dialog.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void createPresenters(List<BasePresenter> mPresenters) {
        // The application context is used, so the presenter holds no reference to this activity's
        // context.
        appManagerPresenter = new SoftManagePresenter(getApplicationContext());
        mPresenters.add(appManagerPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_manager_layout;
    }

    @Override
    public void initData() {
        ImmersionBar.a(this).e(R.id.status_bar_view).b(true, 0.2f).a();

        // Despite its name, detachPresenters only checks whether usage access is granted.
        if (detachPresenters()) {
            StatisticsAgent.onEvent("appManagePageShow");
            //已授权
            rlPermissionLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            fragments.clear();
            dateFragment = SoftwareManagementDateFragment.newInstance();
            frequencyFragment = SoftwareManagementFrequencyFragment.newInstance();
            sizeFragment = SoftwareManagementSizeFragment.newInstance();
            elecQuanFragment = SoftwareManagementElecQuanFragment.newInstance();

            fragments.add(dateFragment);
            fragments.add(frequencyFragment);
            fragments.add(sizeFragment);
            fragments.add(elecQuanFragment);

            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            };

            viewPager.setAdapter(pagerAdapter);
            viewPager.setSlide(false);
            // A limit of 4 is more than the three neighbours of any page, so all four fragments
            // stay alive once created.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setCurrentItem(0);
        } else {
            rlPermissionLayout.setVisibility(View.VISIBLE);
            StatisticsAgent.onEvent("permissionPageShow","functionItem", "appManage");
            // In the permission state, the phone_accelerate view is also hidden.
            findViewById(R.id.phone_accelerate).setVisibility(View.GONE);
        }

        // Runs in both branches, so the tab listener is set even while the permission prompt is
        // showing.
        attachPresenters();
    }

    @Override
    public void onBackPressed() {
        if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
            StatisticsAgent.onEvent("permissionPageCloseButtonClick", "functionItem", "appManage");
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    private static void resetUninstallFlag() {
        UnAndInstallReceiver.installFlag = false;
    }

    /**
     * Clears the static flag, so later resumes stop scheduling reports until the next uninstall
     * click.
     */
    private final Runnable resetFlagTask = () -> resetUninstallFlag();

    /**
     * When paused, nothing is shown and the count and name are kept; the next onResume schedules
     * this task again while the flag is still set.
     */
    private void notifyUninstallResult() {
        if (isResumed) {
            UnAndInstallReceiver.startUninstallDialog(this, pendingPackageName, uninstallCount);
            pendingPackageName = null;
            uninstallCount = 0;
        }
    }

    private final Runnable reportResultTask = () -> notifyUninstallResult();

    /**
     * Removing each task before posting it keeps only one pending copy. For example, returning
     * from the uninstall dialog at time 0 shows the result dialog at 1000 ms with the accumulated
     * count, and clears the flag at 2000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (UnAndInstallReceiver.installFlag) {
            ThreadPool.removeTask(reportResultTask);
            ThreadPool.postDelayed(reportResultTask, 1000L);
            ThreadPool.removeTask(resetFlagTask);
            ThreadPool.postDelayed(resetFlagTask, 2000L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; the permission is checked again directly, and the screen is
        // rebuilt in either case.
        if (requestCode == 0) {
            if (detachPresenters()) {
                // The app info cache is loaded only when access was just granted, before initData
                // builds the fragments.
                AppInfoCache.loadAppInfo(getApplicationContext());
                StatisticsAgent.onEvent("sysPermissionResult", "functionItem", "appManage",
                        "permissionResult", "allow", "permissionItem", "app_usage");
            } else {
                StatisticsAgent.onEvent("sysPermissionResult", "functionItem", "appManage",
                        "permissionResult", "reject", "permissionItem", "app_usage");
            }
            initData();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean detachPresenters() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        // Below API 21, mode stays 0, which equals MODE_ALLOWED, so access counts as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    protected void attachPresenters() {
        // Maps each tab index directly to the pager page of the same index, without a scroll
        // animation.
        slideTapTopLayout.setTabChangeListener(new ViewBottomNavigation.TabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    @Override
    public void onPageReady() {
    }

    /**
     * Each event removes the package from the presenter's list and restarts the one-second report
     * task. For example, three events within a second produce one dialog with a count of 3 and the
     * last package name, provided the activity is resumed when the task runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AfterUninstallEvent event) {

        appManagerPresenter.removeSoft(event.getPakcName());

        pendingPackageName = event.getPakcName();
        uninstallCount++;

        ThreadPool.removeTask(reportResultTask);
        ThreadPool.postDelayed(reportResultTask, 1000L);
        StatisticsAgent.onEvent("uninstallSuccess");
        MainPageFragment.fromSpeedFlow = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnInstallButtonStateEvent event) {
        // The red background is used when the event says the button is enabled, and the plain
        // shape otherwise.
        if (event.isEnable()) {
            tvUninstall.setBackgroundResource(R.drawable.shape_unintall_bt_red);
        } else {
            tvUninstall.setBackgroundResource(R.drawable.shape_unintall_bt);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseLoadingEvent event) {
        // loadingView is null once the view binding has been cleared, so late events are ignored
        // then.
        if (loadingView != null) {
            loadingView.setVisibility(event.isShowLoading() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Both delayed tasks are cancelled so that neither runs after the activity is gone. The
        // flag is cleared after super.onDestroy.
        ThreadPool.removeTask(reportResultTask);
        ThreadPool.removeTask(resetFlagTask);
        if (appManagerPresenter != null) {
            appManagerPresenter.reloadSoftList();
        }
        super.onDestroy();
        UnAndInstallReceiver.installFlag = false;

    }
}
