/*
 * Runs the home screen, which shows the current network status, one recommended function and a
 * list of nearby Wi-Fi networks under two tabs. Network changes come in three ways: a broadcast
 * receiver, a ConnectivityManager callback that only watches Wi-Fi transports, and a subscription
 * that polls every 30 seconds. Each of them can ask WifiListPresenter to reload, and the reloaded
 * list comes back through showWifiList. updateWifiInfo fills the shared currentWifi bean from the
 * connection info, and the show* status methods copy it into the header and the embedded
 * NetSpeedTestFragment2. refreshFunctionItems works out the recommended function from five stored
 * millisecond times and pushes the resulting set into both adapters. The receiver and the callback
 * are registered in initViews and released in onDestroyView, and location permission prompts are
 * gated by pendingRefresh.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iv.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import io.reactivex.functions.Consumer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.AppContext;
import com.zentetec.common.util.PermissionChecker;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.FlagEvent;
import com.torrafen.elf.bean.event.ShowMsgHintEvent;
import com.torrafen.elf.bean.event.IntValueEvent;
import com.torrafen.elf.bean.event.RefreshHomeEvent;
import com.torrafen.elf.mvp.contract.WifiListContract;
import com.torrafen.elf.mvp.presenter.WifiListPresenter;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.adapter.WifiListAdapter;
import com.torrafen.elf.utils.NetworkUtils;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.utils.PreferenceHelper;
import com.torrafen.elf.utils.ToastUtils;
import com.torrafen.elf.wifi.WifiBean;
import com.torrafen.elf.wifi.WifiSupportManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fulfils b_2 through a() and e(), which return the tab indexes, and WifiListContract.View2
 * through showWifiList, which the presenter calls with each loaded list.
 */
public class WifiHomeFragment extends BaseMvpFragment implements b_2, WifiListContract.View2 {
    public static final String TAG = "WifiHomeFragment";
    @BindView(R.id.iv_top_icon)
    View iv_top_icon;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rvFunctionList)
    RecyclerView rvFunctionList;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.llTab1)
    View llTab1;
    @BindView(R.id.llTab2)
    View llTab2;
    @BindView(R.id.vLine1)
    View vLine1;
    @BindView(R.id.vLine2)
    View vLine2;
    @BindView(R.id.rvWiFiList)
    RecyclerView rvWiFiList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.iv_setting)
    View iv_setting;
    @BindView(R.id.tvAcce)
    TextView tvAcce;
    @BindView(R.id.tvTab1)
    TextView tvTab1;
    @BindView(R.id.tvTab2)
    TextView tvTab2;

    @BindView(R.id.ctlContainer)
    ConstraintLayout ctlContainer;

    @BindView(R.id.tvWifiName)
    TextView tvWifiName;

    /**
     * Created at the end of initViews, after the receiver is registered, so every status method
     * checks it for null before forwarding to it.
     */
    private NetSpeedTestFragment2 netSpeedTestFragment;
    private WifiInfo wifiInfo;
    /**
     * Null until the first successful updateWifiInfo. After that the same object is updated in
     * place and handed to the detail screen, the accelerate screen and the adapter.
     */
    private WifiBean currentWifi;
    /**
     * Reused buffer that showWifiList clears and refills on every load, so the adapter is given
     * this same list instance each time.
     */
    private List<WifiBean> wifiList = new ArrayList<>();
    /**
     * Unquoted SSID of the connected network, used to drop that network from the nearby list. It
     * is set to "" on the DISCONNECTED and CONNECTING states.
     */
    private String connectedSsid;
    private boolean connectedToWifi;//当前wifi是否是已连接状态
    /**
     * Starts false, so showWifiList ignores every result until the receiver sees
     * WIFI_STATE_ENABLED.
     */
    private boolean wifiEnabled;//当前wifi是否开启
    /**
     * Read from the "Key_s_s_style" argument in initViews (0 when missing) and passed to
     * openFunctionByStyle from initData.
     */
    private int style;
    private WifiBroadcastReceiver wifiReceiver;
    private WifiListPresenter presenter11;
    private boolean pendingFlag = false;
    private WifiListAdapter wifiAdapter;
    private WifiListAdapter functionAdapter;
    /**
     * Shared with both adapters. After refreshFunctionItems it holds at most one function index
     * from 0 to 4, and it can be empty.
     */
    private Set<Integer> functionItems;
    /**
     * Both start at -1 and are returned unchanged by a() and e() until the setters are called.
     */
    private int primaryTabIndex = -1, secondaryTabIndex = -1;

    /**
     * Set at the end of initViews. setUserVisibleHint can run before the views exist and returns
     * early while this is false.
     */
    private boolean viewCreated;
    private boolean firstNetSpeedupShown;

    /**
     * Values for AfterUnlockGuideDialog.markShownById. showUnlockGuideDialog picks one of the four
     * at random.
     */
    private static int[] guideStyles = {0, 3, 1, 4};
    /**
     * Stops a second unlock guide dialog from stacking while one is open. It is cleared in the
     * dialog's onClose.
     */
    private boolean guideDialogShowing;

    private boolean wifiStateSnapshot;
    private boolean wifiConnectedAtStart;

    /**
     * The single polling subscription. startPolling only creates a new one when this is null or
     * disposed, so repeated calls never run two timers.
     */
    private io.reactivex.disposables.Disposable refreshDisposable;

    /**
     * Last value passed to setUserVisibleHint. showNetSafeGuideDialog requires it to be true.
     */
    private boolean userVisible;
    /**
     * Both start from isFirstShow() and are set to false after their first analytics report, so
     * later events are tagged "UnFirstin".
     */
    private boolean firstLocationRequest;
    private boolean firstPermissionRequest;

    /**
     * Stores the style index under "Key_s_s_style", and initViews reads it back from the
     * arguments.
     */
    public static WifiHomeFragment newInstance(int index) {
        WifiHomeFragment wifiHomeFragment = new WifiHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Key_s_s_style", index);
        wifiHomeFragment.setArguments(bundle);
        return wifiHomeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifi_home_layout;
    }

    /**
     * Keeps its own reference to the presenter so the receiver, the callback, the poller and the
     * refresh gesture can call loadWifiList directly.
     */
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        presenter11 = new WifiListPresenter(getActivity());
        presenters.add(presenter11);

    }

    /**
     * Last Wi-Fi network reported by networkCallback.onAvailable. onCapabilitiesChanged only
     * reloads for this network.
     */
    private Network currentNetwork;

    /**
     * Order matters here: both adapters must exist before refreshFunctionItems pushes the set into
     * them, and the receiver and the callback registered here must be released in onDestroyView.
     */
    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            style = getArguments().getInt("Key_s_s_style", 0);
        }

        // The one isFirstShow() result seeds four flags, so all of them start out equal.
        wifiConnectedAtStart = isFirstShow();
        wifiStateSnapshot = wifiConnectedAtStart;
        firstLocationRequest = wifiConnectedAtStart;
        firstPermissionRequest = wifiConnectedAtStart;

        // Defaults to true both when there are no arguments and when the key is absent.
        firstNetSpeedupShown = getArguments() == null
                || getArguments().getBoolean("first_net_speedup_showed", true);

        rvWiFiList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFunctionList.setLayoutManager(new LinearLayoutManager(getContext()));
        functionItems = new HashSet<>();
        // Both adapters start with the same set instance. Only functionAdapter is given
        // headerCount 1.
        wifiAdapter = new WifiListAdapter(this, functionItems);
        functionAdapter = new WifiListAdapter(this, functionItems);
        functionAdapter.headerCount = 1;
        rvWiFiList.setAdapter(wifiAdapter);
        rvFunctionList.setAdapter(functionAdapter);

        // Logs the first page view with the isFirstShow() tag. Later views come from
        // setUserVisibleHint and are tagged "UnFirstin".
        reportHomePageShow(isFirstShow());
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // These two actions are given as raw strings, not WifiManager constants. onReceive matches
        // the same literals and does nothing for them.
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        intentFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        getActivity().registerReceiver(wifiReceiver, intentFilter);

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // The request only matches Wi-Fi transport networks, so onAvailable and
            // onCapabilitiesChanged never fire for mobile data.
            cm.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback);
        }

        mSwipeLayout.setColorSchemeColors(Color.parseColor("#303F9F"));

        // The value is in pixels, so the pull distance that starts a refresh changes with screen
        // density.
        mSwipeLayout.setDistanceToTriggerSync(200);

        // Polling starts before viewCreated is set. A visibility change after this point can only
        // stop or restart the existing subscription.
        startPolling();
        viewCreated = true;

        refreshFunctionItems();

        // The net-safe guide appears on creation only when isFirstShow() was false, style is 0 and
        // c.am() returns exactly 0. showNetSafeGuideDialog adds further checks of its own.
        if (!wifiConnectedAtStart && style == 0
                && c.am() == 0L) {
            showNetSafeGuideDialog();
        }

        // Placed into R.id.frag1 as a child fragment. The show* status methods forward the network
        // state to it.
        netSpeedTestFragment = NetSpeedTestFragment2.newInstance("");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frag1, netSpeedTestFragment);
        fragmentTransaction.commit();
    }

    /**
     * Rebuilds the recommended-function set from the five values read from c. A value of 0 or less
     * counts as never used, and a used function becomes eligible again 1 200 000 ms (20 minutes)
     * later.
     */
    private void refreshFunctionItems() {
        long clickTimestampPhoneTest = c.ap();
        long clickTimestampSafeTest = c.am();
        long clickTimestampCooldown = c.av();
        long clickTimestampMobileCooldown = c.s();
        long clickTimestampPhoneClean = c.r();

        // Counts how many of the five values are positive. A count of 5 switches the
        // recommendation below from the first unused function to the first whose 20 minutes have
        // passed.
        int clickCount = 0;
        if (clickTimestampPhoneTest > 0) {
            clickCount++;
        }
        if (clickTimestampSafeTest > 0) {
            clickCount++;
        }
        if (clickTimestampCooldown > 0) {
            clickCount++;
        }
        if (clickTimestampMobileCooldown > 0) {
            clickCount++;
        }
        if (clickTimestampPhoneClean > 0) {
            clickCount++;
        }

        int finalClickCount = clickCount;
        // Example: only the phone-test and cooldown times are positive, so clickCount is 2.
        // ShowMsgHintEvent is then posted provided c.ax() returns false.
        if (!c.ax()
                && finalClickCount >= 2) {
            c.ay();

            EventBus.getDefault()
                    .post(new ShowMsgHintEvent());
        }

        // Replaces the set object, so the adapters only see the new instance through the
        // setSelectedPositions calls at the end.
        functionItems = c.aw();

        // When a value is 0, currentTimeMillis minus 0 is far beyond 1 200 000, so a function that
        // was never used always counts as elapsed.
        boolean timeOverPhoneTest = System.currentTimeMillis() - clickTimestampPhoneTest >= 1200000L;
        boolean timeOverSafeTest = System.currentTimeMillis() - clickTimestampSafeTest >= 1200000L;
        boolean timeOverCooldown = System.currentTimeMillis() - clickTimestampCooldown >= 1200000L;
        boolean timeOverMobileCooldown = System.currentTimeMillis() - clickTimestampMobileCooldown >= 1200000L;
        boolean timeOverPhoneClean = System.currentTimeMillis() - clickTimestampPhoneClean >= 1200000L;

        if (clickTimestampPhoneTest > 0 && !timeOverPhoneTest) {
            functionItems.remove(0);
        }
        if (clickTimestampSafeTest > 0 && !timeOverSafeTest) {
            functionItems.remove(1);
        }
        if (clickTimestampCooldown > 0 && !timeOverCooldown) {
            functionItems.remove(2);
        }
        if (clickTimestampMobileCooldown > 0 && !timeOverMobileCooldown) {
            functionItems.remove(3);
        }
        if (clickTimestampPhoneClean > 0 && !timeOverPhoneClean) {
            functionItems.remove(4);
        }

        // From here the set is rebuilt from empty, and the chain below adds at most one entry.
        functionItems.clear();

        // 推荐一个功能：未全部使用过时取第一个未使用的，否则取第一个已超过20分钟的
        if (finalClickCount < 5) {
            // Checked in the order 0, 1, 4, 2, 3, and 1 only counts while Wi-Fi is connected.
            // Example: 0 has a time, 1 has none but Wi-Fi is off, and 4 has none, so the set
            // becomes {4}. If the only unused function is 1 and Wi-Fi is off, nothing is added.
            if (clickTimestampPhoneTest <= 0) {
                functionItems.add(0);
            } else if (clickTimestampSafeTest <= 0 && NetworkUtils.isWifiConnected(AppContext.getContext())) {
                functionItems.add(1);
            } else if (clickTimestampPhoneClean <= 0) {
                functionItems.add(4);
            } else if (clickTimestampCooldown <= 0) {
                functionItems.add(2);
            } else if (clickTimestampMobileCooldown <= 0) {
                functionItems.add(3);
            }
        } else {
            // Every value is positive in this branch. Example: 0 was used 25 minutes ago, so 1 500
            // 000 is at least 1 200 000 and the set becomes {0}. If all five were used within 20
            // minutes, the set stays empty.
            if (timeOverPhoneTest) {
                functionItems.add(0);
            } else if (timeOverSafeTest && NetworkUtils.isWifiConnected(AppContext.getContext())){
                functionItems.add(1);
            } else if (timeOverPhoneClean) {
                functionItems.add(4);
            } else if (timeOverCooldown) {
                functionItems.add(2);
            } else if (timeOverMobileCooldown) {
                functionItems.add(3);
            }
        }

        c.b(functionItems);
        if (functionItems.contains(1)) {
            int finalSafeState = c.az();
            // A value from c.az() of 0, or of 85 and above, is replaced by a random value from 1
            // to 24 (nextInt(24) gives 0 to 23, plus 1), which is then passed to c.j.
            if (finalSafeState >= 85 || finalSafeState == 0) {
                finalSafeState = new Random().nextInt(24) + 1;
                c.j(finalSafeState);
            }
        }
        // Both adapters are given the same set instance, so they highlight the same recommended
        // item.
        if (wifiAdapter != null) {
            wifiAdapter.setSelectedPositions(functionItems);
        }
        if (functionAdapter != null) {
            functionAdapter.setSelectedPositions(functionItems);
        }
    }

    /**
     * Opens the accelerate screen: the Wi-Fi variant with currentWifi when Wi-Fi is connected,
     * otherwise the speed-up variant on mobile data, and neither on any other transport. The click
     * is logged whenever a network is available, and the status is "cleanable" once 20 minutes
     * have passed since the c.ap() value.
     */
    public void attachPresenters() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (NetworkUtils.isWifiConnected(getContext())) {
                ((BaseMvpActivity) getActivity()).showFragment(this, NetAccelerateFragment.newInstanceForWifi(currentWifi, "HomePageBtn"));
            } else if (NetworkUtils.isMobileConnected(getContext())) {
                ((BaseMvpActivity) getActivity()).showFragment(this, NetAccelerateFragment.newInstanceForSpeedUp("HomePageBtn"));
            }
            long today = System.currentTimeMillis();
            long clickTimestampPhoneTest = c.ap();
            boolean timeOverPhoneTestNoScan = today - clickTimestampPhoneTest >= 1200000L;
            StatisticsAgent.onEvent("homePageClick",
                    new String[] {
                            "ifFirst", c.Y() ? "firstin" : "UnFirstin",
                            "functionItem", "netSpeedup",
                            "functionStatus", timeOverPhoneTestNoScan ? "cleanable" : "finishcleaning"});
        } else {
            ToastUtils.showToast("请打开移动网络，连接WiFi");
        }
    }

    /**
     * Shows the Wi-Fi list dialog, using the same adapter as the nearby-network tab.
     */
    public void detachPresenters() {
        WiFIListDialogFragment.show(getActivity(), wifiAdapter);
    }

    /**
     * Restarts polling after onPause disposed it. The location check is scheduled only while the
     * app-store channel check fails or pendingRefresh is still true.
     */
    @Override
    public void onResume() {
        super.onResume();
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "onResume()");
        startPolling();
        if (!MyApplication.checkAppStoreChannel() || pendingRefresh) {
            // Runs 5 seconds later on the view's thread. pendingRefresh is cleared at once below,
            // so a second resume within those 5 seconds does not schedule another check while the
            // channel check passes.
            getView().postDelayed(this::checkLocationOnResume,
                    5000L);
            pendingRefresh = false;
        }
    }

    private void checkLocationOnResume() {
        requestLocationIfNeeded();
    }

    /**
     * Only called from the main-thread lifecycle and permission callbacks, and the
     * null-or-disposed check keeps a single timer alive.
     */
    private void startPolling() {
        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
            // An initial delay of 0 makes the first reload happen at subscription time, followed
            // by one every 30 seconds. Ticks are moved to the io scheduler, so loadWifiList is
            // called off the main thread.
            refreshDisposable = Observable
                    .interval(0L, 30L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext((Consumer<Long>) this::onPollTick)
                    .subscribe();
        }
    }

    /**
     * Runs on an io thread for each tick. The tick count is ignored.
     */
    private void onPollTick(Long aLong) throws Exception {
        if (presenter11 != null) {
            presenter11.loadWifiList(false);
        }
    }

    /**
     * Stops polling while the fragment is paused. onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "onPause()");
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }

    /**
     * The visibility flag is recorded even before the views exist, but polling, analytics and the
     * function refresh only run once viewCreated is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!viewCreated) {
            return;
        }
        if (!isVisibleToUser) {
            if (refreshDisposable != null) {
                refreshDisposable.dispose();
            }
        } else {
            startPolling();
        }

        if (isVisibleToUser) {
            reportHomePageShow(false);
        }

        if (isVisibleToUser) {
            refreshFunctionItems();
        }
    }

    /**
     * The parameter only chooses the "firstin" or "UnFirstin" tag. Five homePageShow events are
     * sent: the speed-up and speed-test items are always reported as "finishcleaning".
     */
    private void reportHomePageShow(boolean isLoginButtons) {
        String ifFirstTag = "";

        if (isLoginButtons) {
            ifFirstTag = "firstin";
        } else {
            ifFirstTag = "UnFirstin";
        }
        StatisticsAgent.onEvent("homePageShow",
                new String[] {
                        "ifFirst", ifFirstTag,
                        "functionItem", "netSpeedup",
                        "functionStatus", "finishcleaning"});

        StatisticsAgent.onEvent("homePageShow",
                new String[] {
                        "ifFirst", ifFirstTag,
                        "functionItem", "netSpeedTest",
                        "functionStatus", "finishcleaning"});

        long today = System.currentTimeMillis();
        long clickTimestampSafeTest = c.am();
        // The net-safe, cool-down and speeding items are "cleanable" once 1 200 000 ms have passed
        // since the values read from c.am(), c.s() and c.r(). A value of 0 therefore reports
        // "cleanable".
        boolean timeOverSafeTestNoScan = today - clickTimestampSafeTest >= 1200000L;
        if (timeOverSafeTestNoScan) {
            StatisticsAgent.onEvent("homePageShow",
                    new String[] {
                            "ifFirst", ifFirstTag,
                            "functionItem", "netSafe",
                            "functionStatus", "cleanable"});
        } else {
            StatisticsAgent.onEvent("homePageShow",
                    new String[] {
                            "ifFirst", ifFirstTag,
                            "functionItem", "netSafe",
                            "functionStatus", "finishcleaning"});
        }

        long clickTimestampCooldown = c.s();
        boolean timeOverCooldown = today - clickTimestampCooldown >= 1200000L;
        if (timeOverCooldown) {
            StatisticsAgent.onEvent("homePageShow",
                    new String[] {
                            "ifFirst", ifFirstTag,
                            "functionItem", "myPhoneCoolDown",
                            "functionStatus", "cleanable"});
        } else {
            StatisticsAgent.onEvent("homePageShow",
                    new String[] {
                            "ifFirst", ifFirstTag,
                            "functionItem", "myPhoneCoolDown",
                            "functionStatus", "finishcleaning"});
        }

        long clickTimestampPhoneTest = c.r();
        boolean timeOverPhoneTest = today - clickTimestampPhoneTest >= 1200000L;
        if (timeOverPhoneTest) {
            StatisticsAgent.onEvent("homePageShow",
                    new String[] {
                            "ifFirst", ifFirstTag,
                            "functionItem", "myPhoneSpeeding",
                            "functionStatus", "cleanable"});
        } else {
            StatisticsAgent.onEvent("homePageShow",
                    new String[] {
                            "ifFirst", ifFirstTag,
                            "functionItem", "myPhoneSpeeding",
                            "functionStatus", "finishcleaning"});
        }
    }

    /**
     * Loads the list at once only when both Wi-Fi and location are enabled, then opens whatever
     * the style argument asks for.
     */
    @Override
    protected void initData() {
        if (WifiSupportManager.isWifiEnabled(getActivity()) && WifiSupportManager.isLocationEnabled(getActivity())) {
            presenter11.loadWifiList(false);
        }
        openFunctionByStyle(style);
    }

    /**
     * Styles 1 to 4 each open a guide or a screen. Style 0 and any other value do nothing.
     */
    public void openFunctionByStyle(int style) {
        switch (style) {
            case 1:
                showUnlockGuideDialog();
                break;
            case 2:
                navigateTo(PhoneAccelerationFragment.newInstanceWithEntrance("instaClickIn"));
                break;
            case 3:
                navigateTo(SafeFragment.newInstance());
                break;
            case 4:
                navigateTo(PhoneAccelerationFragment.newInstanceWithEntrance("homeClickIn"));
                break;
        }
    }

    /**
     * Does nothing when the host activity is not a BaseMvpActivity, including when the fragment is
     * detached and getActivity() returns null.
     */
    public void navigateTo(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, fragment);
        }
    }

    /**
     * The guide is not cancelable, so guideDialogShowing is only reset through the listener's
     * onClose.
     */
    private void showUnlockGuideDialog() {
        if (guideDialogShowing) {
            return;
        }
        guideDialogShowing = true;

        AfterUnlockGuideDialog dialog = AfterUnlockGuideDialog.markShownById(
                guideStyles[new Random().nextInt(guideStyles.length)]);
        dialog.setCancelable(false);
        dialog.setListener(new AfterUnlockGuideDialog.UnlockGuideListener() {
            @Override
            public void onClose() {
                guideDialogShowing = false;
            }

            @Override
            public void onNext(int item) {
                // Items 0, 1, 3 and 4 open a screen, tagged with the "unlockPopup" entrance. Any
                // other item is ignored.
                switch (item) {
                    case 0:
                        navigateTo(NetAccelerateFragment.newInstanceForWifi(currentWifi, "unlockPopup"));
                        break;
                    case 1:
                        navigateTo(ArpCheckFragment.newInstance("unlockPopup"));
                        break;
                    case 3:
                        navigateTo(PhoneCoolingFragment.newInstanceWithEntrance("unlockPopup"));
                        break;
                    case 4:
                        navigateTo(PhoneAccelerationFragment.newInstanceWithEntrance("unlockPopup"));
                        break;
                }
            }
        });
        FragmentManager fm = getFragmentManager();
        dialog.show(fm, "AfterUnlockGuideDialog");
        VdsAgent.showDialogFragment(dialog, fm, "AfterUnlockGuideDialog");
    }

    @Override
    public void w_() {
        ImmersionBar.with(this).c(true).e(R.id.status_bar_view).a();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
     * is missing, and the height then stays 0.
     */
    private static int getStatusBarHeight(Context activity) {
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Wires the refresh gesture, the tab switching, the settings button and the status text. The
     * initial tab state set here must match the llTab1 click handler.
     */
    @Override
    protected void initListeners(View mRootView) {
        Typeface font = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/chuangcuhei.ttf");
        tvAcce.setTypeface(font);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_top_icon.getLayoutParams();
        // The top margin includes the status bar height, so the icon sits below the status bar.
        params.setMargins(e.a(20F)
                , getStatusBarHeight(getContext()) + e.a(10.0f), 0, 0);
        iv_top_icon.setLayoutParams(params);

        adjustContainerPadding();

        // Each pull asks the presenter for a reload with true. The location request runs first,
        // only while the channel check fails or pendingRefresh is true, and clears pendingRefresh.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!MyApplication.checkAppStoreChannel() || pendingRefresh) {
                    requestLocationIfNeeded();
                    pendingRefresh = false;
                }

                presenter11.loadWifiList(true);

                // The spinner is hidden after 1500 ms whether or not the reload has finished.
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mSwipeLayout) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                }, 1500);
            }
        });

        tvAcce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachPresenters();
            }
        });

        // Starts on the function tab: the function list is visible and the Wi-Fi list is gone.
        // These are the same settings the llTab1 handler applies.
        vLine1.setVisibility(View.VISIBLE);
        tvTab1.setTextColor(Color.parseColor("#333C45"));
        rvFunctionList.setVisibility(View.VISIBLE);
        tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTab2.setTextColor(Color.parseColor("#FFFFFF"));
        vLine2.setVisibility(View.INVISIBLE);
        tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        rvWiFiList.setVisibility(View.GONE);
        llTab.setBackgroundResource(R.drawable.ic_wifi_home_left);
        // The two handlers are mirror images of each other. Each switches the bold text, the
        // colours, the underline, the background and which list is visible.
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLine1.setVisibility(View.VISIBLE);
                tvTab1.setTextColor(Color.parseColor("#333C45"));
                rvFunctionList.setVisibility(View.VISIBLE);
                tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                llTab.setBackgroundResource(R.drawable.ic_wifi_home_left);
                tvTab2.setTextColor(Color.parseColor("#FFFFFF"));
                vLine2.setVisibility(View.INVISIBLE);
                tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rvWiFiList.setVisibility(View.GONE);
            }
        });
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLine2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#333C45"));
                rvWiFiList.setVisibility(View.VISIBLE);
                tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                llTab.setBackgroundResource(R.drawable.ic_wifi_home_right);
                tvTab1.setTextColor(Color.parseColor("#FFFFFF"));
                tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vLine1.setVisibility(View.INVISIBLE);
                rvFunctionList.setVisibility(View.GONE);
            }
        });

        //setting
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMvpActivity activity = (BaseMvpActivity) getActivity();
                if (activity != null) {
                    activity.showFragment(WifiHomeFragment.this, SettingsPageFragment.newInstance(true));
                    StatisticsAgent.onEvent("settingIconClick");
                }
            }
        });

        //home status
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This depends on the exact text that showWifiConnected sets. Changing either
                // string without the other disables the detail screen.
                if (!tvStatus.getText().toString().equals("已连接WiFi")) {
                    return;
                }
                BaseMvpActivity activity = (BaseMvpActivity) getActivity();
                if (activity != null && currentWifi != null) {
                    activity.showFragment(WifiHomeFragment.this, WifiDetailFragment.newInstance(currentWifi));
                    StatisticsAgent.onEvent("wifiStatusIconClick");
                }
            }
        });
    }

    @Override
    public void showWifiList(List<WifiBean> unUsed) {
        if (wifiEnabled) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, unUsed == null ? "wifi列表为空" : "wifi size: " + unUsed.size() + " " + unUsed.toString());
            wifiList.clear();
            if (unUsed != null && unUsed.size() != 0) {
                wifiList.addAll(unUsed);
            }
            // Removes the first entry whose name matches connectedSsid, because the header already
            // shows that network. The break ends the loop right after the removal, which a
            // for-each loop needs to avoid a ConcurrentModificationException.
            if (connectedToWifi && !TextUtils.isEmpty(connectedSsid) && wifiList.size() != 0) {
                for (WifiBean wifiBean : wifiList) {
                    if (TextUtils.equals(connectedSsid, wifiBean.getWifiName())) {
                        wifiList.remove(wifiBean);
                        break;
                    }
                }
            }
            // The adapter is given the connected bean and then the list without it.
            wifiAdapter.setSelectedWifi(currentWifi);
            wifiAdapter.setWifiList(wifiList);
        }
    }

    /**
     * This and the two methods below share one pattern: set the status text, hide the Wi-Fi name,
     * and forward the state to the child speed-test fragment if it exists.
     */
    public void showMobileNetworkStatus() {
        tvStatus.setText("正在使用移动网络");
        tvWifiName.setVisibility(View.INVISIBLE);

        if (null != netSpeedTestFragment) {
            netSpeedTestFragment.attachPresenters();
        }
    }

    public void showNoNetworkStatus() {
        tvStatus.setText("当前无网络");
        tvWifiName.setVisibility(View.INVISIBLE);

        if (null != netSpeedTestFragment) {
            netSpeedTestFragment.detachPresenters();
        }
    }

    public void showWifiConnecting() {
        tvStatus.setText("WiFi正在连接");
        tvWifiName.setVisibility(View.INVISIBLE);

        if (null != netSpeedTestFragment) {
            netSpeedTestFragment.showWifiNotConnected();
        }
    }

    /**
     * tvStatus's click handler compares against this exact string. wifiBean must not be null
     * because its name is read straight away.
     */
    public void showWifiConnected(WifiBean wifiBean) {
        tvStatus.setText("已连接WiFi");
        tvWifiName.setText(wifiBean.getWifiName());
        tvWifiName.setVisibility(View.VISIBLE);

        if (null != netSpeedTestFragment) {
            netSpeedTestFragment.showConnectedWifi(wifiBean);
        }
    }

    /**
     * Adds a bottom padding of e.a(66.0F) when either a_2.e() or a_2.f() is true, and removes it
     * otherwise.
     */
    public void adjustContainerPadding() {
        if (android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.e()
                || android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.f()) {
            ctlContainer.setPadding(0, 0, 0, e.a(66.0F));
        } else {
            ctlContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        if (refreshDisposable != null) {
            if (!refreshDisposable.isDisposed()) {
                refreshDisposable.dispose();
            }
        }
        getActivity().unregisterReceiver(wifiReceiver);
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.unregisterNetworkCallback(networkCallback);
        }
        if (wifiAdapter != null) {
            wifiAdapter.stopSpeedTest();
        }
        super.onDestroyView();
    }

    /**
     * Copied from MyApplication.isFirstOpen when the fragment is created. Each location-gate site
     * clears it after its first use.
     */
    boolean pendingRefresh = MyApplication.isFirstOpen;

    /**
     * Because the request only matches Wi-Fi transports, only Wi-Fi networks are remembered in
     * onAvailable and reloaded on a capability change.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            setCurrentNetwork(network);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            if (network.equals(getCurrentNetwork())) {
                presenter11.loadWifiList(false);
            }
        }
    };

    public void setCurrentNetwork(Network network) {
        this.currentNetwork = network;
    }

    public Network getCurrentNetwork() {
        return currentNetwork;
    }

    /**
     * Inner class, so it updates the fragment's fields and views directly. It handles the actions
     * registered in initViews.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // A missing extra falls back to 0, which is WifiManager.WIFI_STATE_DISABLING,
                    // so it is treated as disabling.
                    switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                        case WifiManager.WIFI_STATE_DISABLING:
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "正在关闭");
                            wifiAdapter.refresh();
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "已经关闭");
                            wifiAdapter.refresh();
                            // Clearing this makes showWifiList ignore results until Wi-Fi is
                            // enabled again.
                            wifiEnabled = false;
                            break;
                        case WifiManager.WIFI_STATE_ENABLING:
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "正在打开");
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "已经打开");
                            wifiEnabled = true;
                            presenter11.loadWifiList(false);
                            wifiAdapter.refresh();
                            break;
                        case WifiManager.WIFI_STATE_UNKNOWN:
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d(TAG, "未知状态");
                            break;
                    }
                    break;
                // Wi-Fi and mobile connections refresh the header and the recommendation. Any
                // other connected type is ignored, and having no connection only updates the
                // header.
                case ConnectivityManager.CONNECTIVITY_ACTION://网络状态改变
                    //获取手机所有连接管理对象（包括wifi、net等连接的管理）
                    ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    //获取网络连接管理的对象
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e(TAG, "当前WiFi连接可用 ");
                            connectedToWifi = true;
                            // updateWifiInfo must run before showWifiConnected so currentWifi
                            // holds the current network's name.
                            updateWifiInfo();
                            showWifiConnected(currentWifi);
                            refreshFunctionItems();
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e(TAG, "当前移动网络连接可用 ");
                            showMobileNetworkStatus();
                            refreshFunctionItems();
                        }
                    } else {
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                        showNoNetworkStatus();
                    }
                    break;
                // Reloads once for every state change. DISCONNECTED and CONNECTED reload a second
                // time with true, and other states such as SUSPENDED only get the first reload.
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    presenter11.loadWifiList(false);

                    final NetworkInfo networkInfo = intent
                            .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    Log.d(TAG, "--NetworkInfo--" + networkInfo.toString());
                    if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e(TAG, "wifi没连接上");
                        connectedToWifi = false;
                        presenter11.loadWifiList(true);
                        connectedSsid = "";
                    } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        //wifi连接上了
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e(TAG, "wifi连接上了");
                        connectedToWifi = true;
                        presenter11.loadWifiList(true);
                        updateWifiInfo();
                        showWifiConnected(currentWifi);
                    } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                        //正在连接
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e(TAG, "wifi正在连接");
                        connectedToWifi = false;
                        connectedSsid = "";
                        showWifiConnecting();
                    }
                    break;

                // These actions are received but have no effect.
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    break;
                case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                    break;
                case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    break;
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                    break;
            }
        }
    }

    public void setPrimaryTabIndex(int primaryTabIndex) {
        this.primaryTabIndex = primaryTabIndex;
    }

    /**
     * Returns -1 until setPrimaryTabIndex is called. e() does the same with secondaryTabIndex.
     */
    @Override
    public int a() {
        return primaryTabIndex;
    }

    public void setSecondaryTabIndex(int secondaryTabIndex) {
        this.secondaryTabIndex = secondaryTabIndex;
    }

    @Override
    public int e() {
        return secondaryTabIndex;
    }

    /**
     * Returns without changes when no connection info is available. Otherwise it records the new
     * WifiInfo, strips the quotes from the SSID, and fills or reuses currentWifi.
     */
    private void updateWifiInfo() {
        WifiInfo wInfo = WifiSupportManager.getConnectionInfo(getActivity());
        WifiSupportManager.getConnectionInfo(getActivity());
        if (wInfo == null) {
            return;
        }
        // A network switch is detected only when an earlier WifiInfo with a valid id exists and
        // the new id is different, so the first call never triggers it.
        if (wifiInfo != null && wifiInfo.getNetworkId() != -1 && wInfo.getNetworkId() != wifiInfo.getNetworkId()) {
            long clickTimestampSafeTest = c.am();
            boolean timeOverSafeTestConnectWifi = System.currentTimeMillis() - clickTimestampSafeTest >= 1200000L;
            if (clickTimestampSafeTest > 0 && !timeOverSafeTestConnectWifi) {
                // Example: the net-safe check ran 5 minutes ago, then the phone joins another
                // network. The value passed to c.l is exactly 1 200 000 ms in the past, which
                // meets the elapsed threshold, and the recommendation is rebuilt from an empty
                // set.
                c.l(System.currentTimeMillis() - 1200000L);
                functionItems.clear();
                c.b(functionItems);
                refreshFunctionItems();
            }
        }
        wifiInfo = wInfo;

        //去除ssid两边的引号
        connectedSsid = wifiInfo.getSSID().replace("\"", "");

        WifiConfiguration wifiConfiguration = null;
        if (wifiInfo != null) {
            List<WifiConfiguration> wifiConfigurations = WifiSupportManager.getConfiguredNetworks(getActivity());
            // Both sides here use the quoted SSID form from the system, and the network id must
            // match too. The first match wins.
            for (WifiConfiguration wc : wifiConfigurations) {
                if (TextUtils.equals(wc.SSID, wifiInfo.getSSID()) && wc.networkId == wifiInfo.getNetworkId()) {
                    wifiConfiguration = wc;
                    break;
                }
            }
        }
        // The bean is reused, so fields not set below, such as capabilities when no configuration
        // matches, keep their earlier values.
        if (null == currentWifi) {
            currentWifi = new WifiBean();
        }
        currentWifi.setWifiName(connectedSsid);
        currentWifi.setLevelValue(wifiInfo.getRssi());
        currentWifi.setLinkSpeed(WifiSupportManager.getLinkSpeed(wifiInfo));
        currentWifi.setIdAddress(WifiSupportManager.formatIpAddress(wifiInfo.getIpAddress()));
        currentWifi.setState("已连接");
        if (null != wifiConfiguration) {
            currentWifi.setCapabilities(WifiSupportManager.getCapabilities(wifiConfiguration));
        }
    }

    /**
     * Only redraws the Wi-Fi list. It is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent refreshHomeEvent) {
        if (wifiAdapter != null) {
            wifiAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstFunBackEvent(FlagEvent event) {
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFunctionItems();
                if (event.flag
                        && functionItems.contains(1)) {
                    showNetSafeGuideDialog();
                } else if (!MyApplication.checkAppStoreChannel() || pendingRefresh) {
                    requestLocationIfNeeded();
                    pendingRefresh = false;
                }
            }
        }, 800);
    }

    /**
     * Shown only while Wi-Fi is connected, the fragment is visible to the user, and a_2.g() is
     * false. Otherwise the call does nothing.
     */
    private void showNetSafeGuideDialog() {
        if (NetworkUtils.isWifiConnected(AppContext.getContext())
                && userVisible
                && !android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.g()) {
            final NetSafeGuideDialog dialog = NetSafeGuideDialog.newInstance();
            dialog.setListener(new NetSafeGuideDialog.GuideListener() {
                @Override
                public void onCancel() {
                    // Cancelling leads to the same gated location request used elsewhere.
                    if (!MyApplication.checkAppStoreChannel() || pendingRefresh) {
                        requestLocationIfNeeded();
                        pendingRefresh = false;
                    }
                }

                @Override
                public void onConfirm() {
                    FragmentActivity activity = getActivity();
                    // The ARP check only opens when the host is a MainActivity.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showFragment(
                                WifiHomeFragment.this,
                                ArpCheckFragment.newInstance("HomePopup"));
                    }
                }
            });
            dialog.setCancelable(false);
            FragmentManager fm = getFragmentManager();
            dialog.show(fm, "NetSafeGuideDialog");
            VdsAgent.showDialogFragment(dialog, fm, "NetSafeGuideDialog");
        }
    }

    /**
     * Matches the result of the location settings screen in onActivityResult.
     */
    private static final int REQUEST_CODE_GPS_SETTING = 101;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleWifiExceptionEvent(IntValueEvent event) {
        switch (event.getValue()) {
            case 0:
                requestLocationIfNeeded();
                break;
            case 1:
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        REQUEST_CODE_GPS_SETTING);
                showToast("请开启定位服务，获取附近WiFi信息");
                break;
        }
    }

    /**
     * Does nothing when coarse location is already granted. When a_2.d() is true, an explanation
     * dialog comes first, and cancelling it asks for nothing.
     */
    private void requestLocationIfNeeded() {
        if (PermissionChecker.lacksPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.d()) {
                PermissionDescFragment dialogFragment = PermissionDescFragment.show(getActivity());
                dialogFragment.setListener(new PermissionDescFragment.PermissionDescListener() {
                    @Override
                    public void onConfirm() {
                        requestLocationPermissions();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                requestLocationPermissions();
            }
        }
    }

    private void requestLocationPermissions() {
        // A permission asked for before (PermissionUtils.recordRequested) whose rationale the
        // system no longer offers was refused for good: when either is, the system dialog is
        // skipped and the app details settings screen opens instead.
        android.content.SharedPreferences requested = getActivity().getSharedPreferences("permission_requests", Context.MODE_PRIVATE);
        boolean coarseSettings = !requested.getBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, false)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean fineSettings = !requested.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

        // Example: on the first attempt nothing is recorded, so both flags are true and the system
        // dialog opens. After a permanent refusal both are recorded and no rationale is offered,
        // so both flags are false and the settings screen opens.
        if (coarseSettings && fineSettings) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // Request code 100 is the one onRequestPermissionsResult checks. Coarse is listed
            // first, so its result arrives in grantResults[0].
            requestPermissions(permissions.toArray(new String[]{}), 100);
            StatisticsAgent.onEvent("locationPermissionShow",
                    new String[] {
                            "ifFirst", firstLocationRequest ? "firstin" : "UnFirstin"});
            firstLocationRequest = false;
        } else {
            openAppSettings(getActivity());

            Toast toast = Toast.makeText(getActivity(),"请开启定位权限", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Opens the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK is added to the
     * intent before it is started.
     */
    private void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", AppContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", AppContext.getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GPS_SETTING) {
            if (wifiAdapter != null) {
                wifiAdapter.refresh();
            }
            updateWifiInfo();
            if (currentWifi != null && NetworkUtils.isWifiConnected(getContext())) {
                showWifiConnected(currentWifi);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (wifiAdapter != null) {
            wifiAdapter.refresh();
        }
        if (requestCode == 100) {
            // Only the coarse result in grantResults[0] decides success. An empty array, which the
            // system sends when the request is interrupted, counts as a failure.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPolling();
                updateWifiInfo();
                if (currentWifi != null && NetworkUtils.isWifiConnected(getContext())) {
                    showWifiConnected(currentWifi);
                }
                StatisticsAgent.onEvent("locationPermissionResult",
                        new String[]{"ifFirst",
                                firstPermissionRequest ? "firstin" : "UnFirstin",
                                "success", "true"});
            } else {
                StatisticsAgent.onEvent("locationPermissionResult",
                        new String[]{"ifFirst",
                                firstPermissionRequest ? "firstin" : "UnFirstin",
                                "success", "false"});
            }
            firstPermissionRequest = false;
            // Records these permissions as asked, so the next requestLocationPermissions can tell
            // a permanent refusal apart from a first request.
            PermissionUtils.recordRequested(permissions, getActivity());
        }
    }
}
