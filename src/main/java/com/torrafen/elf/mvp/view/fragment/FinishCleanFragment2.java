/*
 * Shows the result page that follows a cleaning, speed-up, cooling, network or antivirus task,
 * picking title text, highlighted figures and statistics events from the type in the arguments
 * bundle. createPresenters reads that type first and maps it to a page name and three ad ids for
 * the fullscreen and native result-ad presenters. initViews then fills the texts and either plays
 * the finish Lottie animation or goes straight to showBanner. When the banner height animation
 * ends, the page is marked ready: exits are allowed, and the Ks entry, the NativeCPUManager news
 * list and the optional interstitial can appear. News items are fetched into newsCacheList two
 * pages at a time and moved into newsList ten at a time as the user scrolls to the bottom.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.recyclerview.extensions.ListAdapter.iz.f;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.lorvono.util.ByteFormatUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.AppContext;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.service.EventReporter;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.IsAcceptWritePermission;
import com.torrafen.elf.bean.event.AppStrategyUpdateEvent;
import com.torrafen.elf.bean.event.FlagEvent;
import com.torrafen.elf.bean.event.ResultAnimationEndEvent;
import com.torrafen.elf.bean.event.FirstFunFinishEvent;
import com.torrafen.elf.bean.event.ResultPageDestroyEvent;
import com.torrafen.elf.mvp.contract.ICleanResultAdContract;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.CleanResultAdPresenter;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.adapter.NativeCpuAdapter;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.DateUtils2;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.utils.ScreenUtils;
import com.torrafen.elf.wifi.WifiDeviceInfo;
import com.torrafen.elf.wifi.WifiSupportManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the CPU ad listener for the news feed and the two View2 contracts so the presenters
 * can call back into it; the fields below hold the state those callbacks share.
 */
public class FinishCleanFragment2 extends BaseMvpFragment
        implements NativeCPUManager.CPUAdListener, ICleanResultAdContract.View2,
        IFullscreenAdProviderContract.View2 {
    /**
     * Argument keys: each factory writes a subset of them, and readers supply defaults for the
     * ones left out (EX_CLEAN_COUNT falls back to 18, EX_DEV_COUNT to 2, EX_FUNCTION_ENTRANCE to
     * "unknown").
     */
    private static final String EX_TEXT = "ex_text";
    private static final String EX_FUNCTION_ENTRANCE = "ex_function_entrance";
    /**
     * Type values accepted in EX_TYPE; createPresenters and initViews switch on these exact
     * strings, so any other value gets no page name, zero ad ids and no result texts.
     */
    private static final String TYPE_DEEP_CLEAN = "deep_clean";
    private static final String TYPE_GARBAGE_CLEAN = "garbageClean";
    private static final String TYPE_SPEEDUP = "speedup";
    private static final String TYPE_COOLDOWN = "coolDown";
    private static final String TYPE_VIDEO_CLEAN = "videoClean";
    private static final String TYPE_WECHAT_CLEAN = "wxClean";
    private static final String TYPE_WIFI_SPEED_TEST = "type_wifi_speed_test";
    private static final String TYPE_WIFI_SPEED_UP = "type_wifi_speed_up";
    private static final String TYPE_NET_SAFE = "type_net_safe";
    private static final String TYPE_SAFE = "safe";
    private static final String EX_TYPE = "ex_type";
    private static final String EX_IS_FIRST = "ex_is_first";
    private static final String EX_IS_CLEAN = "ex_is_clean";
    private static final String EX_CLEAN_COUNT = "ex_clean_count";
    private static final String EX_DOWNLOAD_LENGTH = "ex_download_length";
    private static final String EX_DEV_COUNT = "ex_dev_count";
    private static final String EX_DEV_LIST = "ex_dev_list";
    /**
     * Parsed with Long.parseLong both when the entry loads and when a feed item is clicked; each
     * parse sits inside a catch of Throwable, so a value that doesn't parse just leaves the entry
     * out.
     */
    private static final String KS_POS_ID = "YOUR_KS_POS_ID";
    /**
     * Passed as the app id to NativeCPUManager in initCpuAd.
     */
    private static final String BAIDU_APP_ID = "YOUR_BAIDU_APP_ID";
    /** 普通全屏广告 */
    private FullscreenAdProviderPresenter inAppInterstitialPresenter;
    /** 任务结果页全屏广告 */
    private FullscreenAdProviderPresenter resultInterstitialPresenter;
    /** 深度清理全屏广告 */
    private FullscreenAdProviderPresenter deepCleanAdPresenter;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_deep_clean)
    TextView tvDeepClean;
    @BindView(R.id.iv_bg_anim)
    ImageView ivBgAnim;
    @BindView(R.id.deep_clean_layout)
    RelativeLayout deepCleanLayout;
    /**
     * 本页面传递过来的类型，不同类型会显示不同的文案和样式
     */
    private String cleanType;
    /**
     * 结果页广告
     */
    private CleanResultAdPresenter cleanResultAdPresenter;
    /**
     * 是否有清理动作
     */
    private boolean isCleaned;
    private String extraText;
    /**
     * Set from the return value of inAppInterstitialPresenter.showAd in handleExit; the close
     * callback reads this field later to decide whether to set MainPageFragment.fromSpeedFlow.
     */
    private boolean isInterstitialShown;
    /**
     * Keeps the value MainPageFragment.fromSpeedFlow had just before handleExit cleared it for a
     * shown interstitial.
     */
    private boolean mainPageFlag;
    /**
     * 显示banner高度动画
     */
    private ValueAnimator bannerHeightAnimator;
    /**
     * 深度清理按钮闪光动画
     */
    private ObjectAnimator shineAnimator;
    private String resultPageName;
    /**
     * Value for the functionItem parameter of the ResultShow and ResultBtn events; it stays
     * "unknown" for the antivirus type and for unknown types, whose branches in initViews don't
     * set it.
     */
    private String statisticsItem = "unknown";
    /** 功能入口 */
    private String functionEntrance;
    /** 统计用的功能项 */
    private String functionItem;
    /** 是否是首次进入 */
    private boolean isFirstEntry;
    /** 结果页原生广告 */
    @BindView(R.id.fl_ad_container_1)
    FrameLayout mAdContainerView1;
    /** 快手入口广告 */
    @BindView(R.id.fl_ad_container_2)
    FrameLayout mAdContainerView2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    /**
     * Old scroll offset saved by the scroll listener; onAdShown scrolls back to it after the ad
     * changes the layout.
     */
    private int scrollY;
    /** 主要用来展示banner广告 */
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    /**
     * 是否已经展示banner
     */
    private boolean isBannerShown;
    /** 任务结果页的结果显示 */
    @BindView(R.id.rl_result)
    RelativeLayout mRlResult;
    @BindView(R.id.tv_finish_title)
    TextView mTvFinishTitle;
    @BindView(R.id.tv_finish_desc)
    TextView mTvFinishDesc;
    @BindView(R.id.lottie_finish_clean)
    LottieAnimationView mLottieFinishClean;
    /**
     * Set only when the net safe stub is inflated in showBanner; otherwise both stay null, which
     * animateNetSafeViews checks.
     */
    private LottieAnimationView netSafeAnimView;
    private LottieAnimationView guideAnimView;
    @BindView(R.id.rl_title_top)
    RelativeLayout mRlTitleTop;

    /**
     * Read from c.ar() in initViews; when true, handleExit skips the interstitial branch and the
     * banner animation end posts ResultAnimationEndEvent.
     */
    private boolean isNotificationFlow;

    /**
     * Set only at the end of the banner height animation; until then handleExit returns at once,
     * so the back key and the back button do nothing.
     */
    private boolean isAnimationFinished;

    /**
     * Keeps showKsEntry from adding the entry view twice, since both the SDK load callback and the
     * animation end may call it.
     */
    private boolean isEntryViewAdded;
    /**
     * Becomes true at the end of the banner animation; the load callback shows the entry only
     * after this, and the animation end shows it if the element already arrived, so the entry
     * appears once both have happened, whichever comes last.
     */
    private boolean isEntryReady;
    /**
     * Set when a feed click opens the content page; setUserVisibleHint clears it on return and
     * reports the play time measured from videoStartTime.
     */
    private boolean isVideoStarted;
    private KsEntryElement ksEntryElement;
    private long videoStartTime;
    private NativeCPUManager cpuAdManager;
    /**
     * Items shown by newsAdapter; the adapter is built over this same list, so appendNews adds to
     * it and only notifies the inserted range.
     */
    private List<IBasicCPUData> newsList;
    private NativeCpuAdapter newsAdapter;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.stub_net_safe)
    ViewStub stubNetSafe;
    /**
     * Allows one NativeCPUManager request at a time; cleared in onAdLoaded and onAdError.
     */
    private boolean isNewsLoading;
    /**
     * Next page number to request; each request post-increments it and an error decrements it so
     * the failed page is asked for again.
     */
    private int newsPageIndex = 1;
    /**
     * All loaded news items; newsList is a prefix of it. Null while the news is off and after
     * onDestroyView.
     */
    private List<IBasicCPUData> newsCacheList;
    private boolean skipNextResume;
    /**
     * Zero until the news list is first seen while scrolling; after that it is restarted when the
     * page becomes visible and used to report NewsShowTime in seconds.
     */
    private long newsShowStartTime;
    private boolean isNewsShown;
    /**
     * True once setAdState reports a shown ad from platform 0; showBanner then only makes the
     * container visible instead of asking the presenter to show again.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Upper bound for the random number of released apps in the speed-up text; 18 when the
     * argument is absent.
     */
    private int cleanCount;
    private final int NEWS_PAGE_SIZE = 10;
    /**
     * 测速下载的字节数
     */
    private long downloadLength;
    /**
     * Makes onSafeClicked act once, so repeated taps on the net safe entry don't open the ARP
     * check page again.
     */
    private boolean safeClicked = false;
    /**
     * Builds the fragment with only the text, type and cleaned flag; the entrance then reads as
     * "unknown", the first-entry flag as false and the count as 18.
     */
    public static FinishCleanFragment2 newInstance(String extraText, String cleanType,
                                                   boolean isCleaned) {
        FinishCleanFragment2 finishCleanFragment = new FinishCleanFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(EX_TEXT, extraText);
        bundle.putString(EX_TYPE, cleanType);
        bundle.putBoolean(EX_IS_CLEAN, isCleaned);
        finishCleanFragment.setArguments(bundle);
        return finishCleanFragment;
    }
    /**
     * Adds the function entrance and first-entry flag, which feed the ifFirst and functionEntrance
     * values of the page-show and animation events and the exit rule in handleExit.
     */
    public static FinishCleanFragment2 newInstanceWithEntrance(String extraText, String cleanType,
                                                               boolean isCleaned,
                                                               String functionEntrance,
                                                               boolean isFirst) {
        FinishCleanFragment2 finishCleanFragment = new FinishCleanFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(EX_TEXT, extraText);
        bundle.putString(EX_TYPE, cleanType);
        bundle.putBoolean(EX_IS_CLEAN, isCleaned);
        /** 入口 */
        bundle.putString(EX_FUNCTION_ENTRANCE, functionEntrance);
        /** 是否第一次进入结果页 */
        bundle.putBoolean(EX_IS_FIRST, isFirst);
        finishCleanFragment.setArguments(bundle);
        return finishCleanFragment;
    }
    /**
     * Same as newInstanceWithEntrance plus the count that the speed-up branch uses to bound the
     * random number of released apps.
     */
    public static FinishCleanFragment2 newInstanceWithCount(String extraText, String cleanType,
                                                            boolean isCleaned,
                                                            String functionEntrance,
                                                            boolean isFirst, int cleanCount) {
        FinishCleanFragment2 finishCleanFragment = new FinishCleanFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(EX_TEXT, extraText);
        bundle.putString(EX_TYPE, cleanType);
        bundle.putBoolean(EX_IS_CLEAN, isCleaned);
        /** 入口 */
        bundle.putString(EX_FUNCTION_ENTRANCE, functionEntrance);
        /** 是否第一次进入结果页 */
        bundle.putBoolean(EX_IS_FIRST, isFirst);
        bundle.putInt(EX_CLEAN_COUNT, cleanCount);
        finishCleanFragment.setArguments(bundle);
        return finishCleanFragment;
    }
    /**
     * Has no EX_TEXT, so extraText stays null; it suits only branches that don't format extraText,
     * such as the speed test, which shows downloadLength instead.
     */
    public static FinishCleanFragment2 newInstanceForDownload(String cleanType, boolean isCleaned,
                                                              String functionEntrance,
                                                              boolean isFirst, long downloadLength) {
        FinishCleanFragment2 finishCleanFragment = new FinishCleanFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(EX_TYPE, cleanType);
        bundle.putBoolean(EX_IS_CLEAN, isCleaned);
        /** 入口 */
        bundle.putString(EX_FUNCTION_ENTRANCE, functionEntrance);
        /** 是否第一次进入结果页 */
        bundle.putBoolean(EX_IS_FIRST, isFirst);
        /** 下载时的大小 */
        bundle.putLong(EX_DOWNLOAD_LENGTH, downloadLength);
        finishCleanFragment.setArguments(bundle);
        return finishCleanFragment;
    }
    /**
     * The device list is stored with a cast to Serializable, so the list passed in must implement
     * it or the cast throws ClassCastException; the whole bundle is later handed on to
     * ConnectedDeviceFragment when the description is tapped.
     */
    public static FinishCleanFragment2 newInstanceForDevices(String extraText, String cleanType,
                                                             String functionEntrance,
                                                             boolean isCleaned, int devCount,
                                                             List<WifiDeviceInfo> devList,
                                                             boolean isFirst) {
        FinishCleanFragment2 finishCleanFragment = new FinishCleanFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(EX_TEXT, extraText);
        bundle.putString(EX_TYPE, cleanType);
        /** 入口 */
        bundle.putString(EX_FUNCTION_ENTRANCE, functionEntrance);
        bundle.putBoolean(EX_IS_CLEAN, isCleaned);
        bundle.putInt(EX_DEV_COUNT, devCount);
        bundle.putSerializable(EX_DEV_LIST, (Serializable) devList);
        /** 是否第一次进入结果页 */
        bundle.putBoolean(EX_IS_FIRST, isFirst);
        finishCleanFragment.setArguments(bundle);
        return finishCleanFragment;
    }
    /**
     * Runs before initViews and reads the raw type straight from the arguments to choose the page
     * name and the ad ids for the three presenters.
     */
    @Override
    protected void createPresenters(List<BasePresenter> mPresenters) {
        cleanType = getArguments().getString(EX_TYPE);
        isFirstEntry = getArguments().getBoolean(EX_IS_FIRST);
        functionEntrance = getArguments().getString(EX_FUNCTION_ENTRANCE, "unknown");
        resultPageName = "";
        int typeId = -1;
        // A null type throws NullPointerException in this String switch, even though initViews
        // later turns an empty type into garbage clean.
        switch (cleanType) {
            case TYPE_WECHAT_CLEAN:
                typeId = 0;
                break;
            case TYPE_GARBAGE_CLEAN:
                typeId = 1;
                break;
            case TYPE_SPEEDUP:
                typeId = 2;
                break;
            case TYPE_COOLDOWN:
                typeId = 3;
                break;
            case TYPE_VIDEO_CLEAN:
                typeId = 4;
                break;
            case TYPE_DEEP_CLEAN:
                typeId = 5;
                break;
            case TYPE_WIFI_SPEED_UP:
                typeId = 6;
                break;
            case TYPE_WIFI_SPEED_TEST:
                typeId = 7;
                break;
            case TYPE_NET_SAFE:
                typeId = 8;
                break;
            case TYPE_SAFE:
                typeId = 9;
                break;
            default:
                break;
        }
        // For an unknown type the ids stay 0 and resultPageName stays empty, and these values
        // still go to all three presenters created after the switch.
        long resultInterstitialAdId = 0;
        long inAppInterstitialAdId = 0;
        long cleanResultAdId = 0;
        switch (typeId) {
            case 0:
                resultPageName = "wechatCleaningResultPage";
                resultInterstitialAdId = 262144L;
                inAppInterstitialAdId = 64L;
                cleanResultAdId = 64L;
                break;
            case 1:
                resultPageName = "cleaningResultPage";
                resultInterstitialAdId = 524288L;
                inAppInterstitialAdId = 16L;
                cleanResultAdId = 16L;
                // Only the garbage-clean page gets a deep-clean presenter; onBackClicked checks it
                // for null and otherwise runs the deep-clean task without an ad.
                deepCleanAdPresenter = new FullscreenAdProviderPresenter(getActivity(),
                        134217728L, "getDeepCleanad", resultPageName);
                mPresenters.add(deepCleanAdPresenter);
                break;
            case 2:
                // The speed-up page name depends on where the task started: the home entrance, the
                // install entrance, or anything else.
                if (TextUtils.equals("homeClickIn", functionEntrance)) {
                    resultPageName = "deepCleanFromhome";
                } else if (TextUtils.equals("instaClickIn", functionEntrance)) {
                    resultPageName = "cleanFromInstall";
                } else {
                    resultPageName = "speedingResultPage";
                }
                resultInterstitialAdId = 1048576L;
                inAppInterstitialAdId = 32L;
                cleanResultAdId = 32L;
                break;
            case 3:
                resultPageName = "coolDownResultPage";
                resultInterstitialAdId = 2097152L;
                inAppInterstitialAdId = 128L;
                cleanResultAdId = 128L;
                break;
            case 4:
                resultPageName = "videoCleanResultPage";
                resultInterstitialAdId = 4194304L;
                inAppInterstitialAdId = 4096L;
                cleanResultAdId = 4096L;
                break;
            case 5:
                resultPageName = "deepCleanResultPage";
                resultInterstitialAdId = 67108864L;
                inAppInterstitialAdId = 33554432L;
                cleanResultAdId = 33554432L;
                break;
            case 6:
                resultPageName = "netaccelerate";
                resultInterstitialAdId = 4L;
                inAppInterstitialAdId = 8L;
                cleanResultAdId = 8192L;
                break;
            case 7:
                resultPageName = "netspeedtest";
                resultInterstitialAdId = 16L;
                inAppInterstitialAdId = 32L;
                cleanResultAdId = 32768L;
                break;
            case 8:
                resultPageName = "netsafe";
                resultInterstitialAdId = 64L;
                inAppInterstitialAdId = 128L;
                cleanResultAdId = 131072L;
                break;
            case 9:
                resultPageName = "antivirusFromInstall";
                resultInterstitialAdId = 1048576L;
                inAppInterstitialAdId = 32L;
                cleanResultAdId = 32L;
                break;
            default:
                break;
        }
        // The result interstitial and the native result presenter come from AdPresenterManager,
        // while the in-app interstitial is built new for each fragment; all three are added to
        // mPresenters.
        resultInterstitialPresenter =
                AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(resultInterstitialAdId,
                        "resultpageinterstitial", resultPageName);
        mPresenters.add(resultInterstitialPresenter);
        inAppInterstitialPresenter = new FullscreenAdProviderPresenter(getActivity(),
                inAppInterstitialAdId, "inappinterstitial", resultPageName);
        mPresenters.add(inAppInterstitialPresenter);
        cleanResultAdPresenter =
                AdPresenterManager.getInstance().getInAppCleanResultPresenter(cleanResultAdId, resultPageName);
        mPresenters.add(cleanResultAdPresenter);
    }
    @Override
    protected void initData() {
        // The native ad gets width e.c() minus 24 and a height 12 less, and the same width goes to
        // the Ks scene; for example e.c() of 360 gives 336 by 324.
        int width = e.c() - 24;
        cleanResultAdPresenter.loadAd(getActivity(), width, width - 12);
        /** 快手入口广告 */
        loadKsEntry(width);
        initCpuAd();
    }
    /**
     * Sets up the news feed only when a_2.f() is true; otherwise newsList, newsCacheList and
     * newsAdapter stay null, and the scroll listener's null check skips appending.
     */
    private void initCpuAd() {
        if (!a_2.f()) {
            return;
        }
        /** 新闻列表，百度cpu广告 */
        cpuAdManager = new NativeCPUManager(getActivity(), BAIDU_APP_ID, this);
        cpuAdManager.setLpFontSize(CpuLpFontSize.LARGE);
        String customUserId;
        customUserId = c.ak();
        // The custom user id is kept through c.ak and c.i; when c.ak() gives an empty value, a new
        // one is cut to the first 16 of the 32 hex digits of a random UUID with its dashes
        // removed, then passed to c.i.
        if (TextUtils.isEmpty(customUserId)) {
            customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            c.i(customUserId);
        }
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // 应用下载二次确认策略
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(customUserId);
        cpuAdManager.setRequestParameter(builder.build());
        // 请求超时，单位为毫秒
        cpuAdManager.setRequestTimeoutMillis(10000);
        // The adapter is built over newsList itself, so later additions to that list show up after
        // notifyItemRangeInserted.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvNews.setLayoutManager(layoutManager);
        newsCacheList = new ArrayList<>();
        newsList = new ArrayList<>();
        newsAdapter = new NativeCpuAdapter(R.layout.item_news_result, newsList);
        newsAdapter.bindToRecyclerView(rvNews);
        // The first request goes out here, before the list is visible; onAdLoaded caches the items
        // and waits for showNews.
        requestNextCpuAd();
    }
    /**
     * Moves the next block of at most 10 cached items into newsList, starting where newsList ends.
     * Example: 25 cached and 10 shown gives start 10 and size 10, leaving 5; as 5 is 20 or fewer,
     * another page is requested. When nothing is left, size is 0 and the adapter gets an empty
     * range.
     */
    private void appendNews() {
        int start = newsList.size();
        int size = newsCacheList.size() - start < 10 ? newsCacheList.size() - start : 10;
        for (int i = start; i < start + size; i++) {
            newsList.add(newsCacheList.get(i));
        }
        AppLog.e("test", "===> append data: start: " + start + ", size: " + size);
        newsAdapter.notifyItemRangeInserted(start, size);
        AppLog.e("test", "===> append data: after size: " + newsList.size());
        // Prefetches while 20 or fewer cached items remain unshown, so the list seldom runs dry at
        // the bottom.
        if (newsCacheList.size() - newsList.size() <= 20) {
            requestNextCpuAd();
        }
    }
    /**
     * Returns while a request is pending; otherwise asks for page newsPageIndex and moves the
     * index on, so the first call loads page 1 and leaves 2.
     */
    private void requestNextCpuAd() {
        if (isNewsLoading) {
            return;
        }
        isNewsLoading = true;
        cpuAdManager.loadAd(newsPageIndex++, 1022, true);
    }
    /**
     * Loads the Ks entry element when a_2.e() is true, using the width from initData. The element
     * is saved when it arrives and shown at once only if the banner animation already set
     * isEntryReady; otherwise the animation end shows it.
     */
    private void loadKsEntry(int width) {
        if (!a_2.e()) {
            return;
        }
        // Any Throwable from parsing or from the SDK is swallowed, which leaves ksEntryElement
        // null, so showKsEntry does nothing.
        try {
            long ksEntryAdId = Long.parseLong(KS_POS_ID);
            final KsScene scene = new KsScene.Builder(ksEntryAdId).build();
            scene.setWidth(width);
            KsAdSDK.getLoadManager().loadEntryElement(scene,
                    new KsLoadManager.EntryElementListener() {
                        @Override
                        public void onEntryLoad(@Nullable KsEntryElement entryElement) {
                            handleEntryElement(entryElement);
                        }
                        @Override
                        public void onError(int i, String s) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                return;
                            }
                        }
                        public void handleEntryElement(@Nullable KsEntryElement entryElement) {
                            if (entryElement != null) {
                                if (entryElement.getEntryViewType() == 5) {
                                    entryElement.setEnableSlideAutoOpen(true);
                                }
                                ksEntryElement = entryElement;
                                if (isEntryReady) {
                                    showKsEntry();
                                }
                            }
                        }
                    }, false);
        } catch (Throwable ignored) {
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish_clean2;
    }
    /**
     * Fills the page after createPresenters has run: sizes the banner, reads the remaining
     * arguments, picks texts, statistics and stored values by type, installs the scroll listener,
     * then starts either the finish animation or the banner.
     */
    @Override
    protected void initViews(View rootView) {
        statusBarView.setBackgroundResource(R.drawable.bg_common_title_layout_vertical);
        mRlTitleTop.setBackgroundResource(0);
        isNotificationFlow = c.ar();
        // The banner box starts at ScreenUtils' banner size; showBanner later sets its height to
        // e.b() and animates it.
        RelativeLayout.LayoutParams linearLayoutParams =
                (RelativeLayout.LayoutParams) rlBanner.getLayoutParams();
        linearLayoutParams.width = ScreenUtils.getBannerSize(getActivity())[0];
        linearLayoutParams.height = ScreenUtils.getBannerSize(getActivity())[1];
        rlBanner.setLayoutParams(linearLayoutParams);
        // An empty or null type becomes garbage clean here, but createPresenters has already
        // switched on the raw value.
        if (TextUtils.isEmpty(cleanType)) {
            cleanType = TYPE_GARBAGE_CLEAN;
        }
        if (getArguments() != null) {
            // Defaults when a factory left a key out: count 18, not cleaned, null text and
            // download length 0.
            cleanCount = getArguments().getInt(EX_CLEAN_COUNT, 18);
            isCleaned = getArguments().getBoolean(EX_IS_CLEAN, false);
            extraText = getArguments().getString(EX_TEXT);
            downloadLength = getArguments().getLong(EX_DOWNLOAD_LENGTH);
        }
        String isCleanedStr = isCleaned ? "true" : "false";
        // Each branch sets the title bar, the statistics item and the two result lines. The spans
        // start at index 3 because the fixed prefixes 清理了, 释放了, 相当于 and 解决了 are three characters
        // long, so each span covers just the inserted value.
        switch (cleanType) {
            case TYPE_WECHAT_CLEAN:
                tvTitle.setText("微信专清");
                statisticsItem = "wechatCleaning";
                StatisticsAgent.onEvent("wechatCleaningResultPageShow",
                        new String[]{"directshow", "false"});
                HomeWatcherReceiver.currentPage = "wechatCleaningResultPage";
                // When isCleaned is true only the title shows; otherwise the description
                // highlights extraText, which must then be non-null or extraText.length() throws.
                if (isCleaned) {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishDesc.setVisibility(View.GONE);
                } else {
                    /** 清理完成 显示标题文字 */
                    mTvFinishTitle.setText("微信垃圾已清理");
                    String context = String.format("清理了%s垃圾", extraText);
                    SpannableString spannableStr = new SpannableString(context);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    // Example: extraText "120MB" gives 清理了120MB垃圾 and spans from 3 to 8, which
                    // color and enlarge only "120MB".
                    spannableStr.setSpan(span, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan fontSize2 = new AbsoluteSizeSpan((int) e.b(32.0F));
                    spannableStr.setSpan(fontSize2, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableStr);
                }
                c.b(0.0F);
                break;
            case TYPE_GARBAGE_CLEAN: {
                tvTitle.setText("垃圾清理");
                statisticsItem = "junkCleaning";
                StatisticsAgent.onEvent("cleaningResultPageShow", new String[]{"directshow",
                        isCleanedStr, "ifFirst", isFirstEntry ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance});
                HomeWatcherReceiver.currentPage = "cleaningResultPage";
                if (isCleaned) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    String context = String.format("清理了%s垃圾", extraText);
                    SpannableString spannableStr = new SpannableString(context);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    spannableStr.setSpan(span, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan fontSize2 = new AbsoluteSizeSpan((int) e.b(32.0F));
                    spannableStr.setSpan(fontSize2, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableStr);
                }
                MainPageFragment.fromCleanFlow = true;
                StatisticsAgent.onEvent("deepCleaningBtnShow", new String[]{"ifFirst",
                        "UnFirstin"});
                // The red span runs from index 26 to the end of the string resource, so
                // dialog_deep_clean_content must have at least 26 characters or setSpan throws
                // IndexOutOfBoundsException.
                String clickDesc =
                        getResources().getString(R.string.dialog_deep_clean_content);
                SpannableStringBuilder ssb = new SpannableStringBuilder(clickDesc);
                /** 从第26个字符起高亮到末尾 */
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5959")),
                        26, clickDesc.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(ssb);
                // The shine waits for the layout of tvDeepClean because it needs that view's
                // width.
                startDeepCleanShine();
                break;
            }
            case TYPE_SPEEDUP:
                tvTitle.setText(getResources().getString(R.string.caton_optimization));
                statisticsItem = "myPhoneSpeeding";
                functionItem = "myPhoneSpeeding";
                StatisticsAgent.onEvent("speedingResultShow", new String[]{"directshow",
                        isCleanedStr, "ifFirst", isFirstEntry ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance});
                c.P();
                c.f(0);
                HomeWatcherReceiver.currentPage = "speedingResultPage";
                /** 记录当天的加速次数 */
                if (f.i()
                        || f.j() || f.h()) {
                    // Counts today's speed-ups: if today's date string equals c.x(), c.b gets
                    // c.z() plus 1; otherwise the count restarts at 1, and today is then passed to
                    // c.c.
                    String lastDate = c.x();
                    String today =
                            DateUtils2.formatNow(DateUtils2.formatNow("yyyy-MM-dd"));
                    if (today.equals(lastDate)) {
                        c.b(c.z() + 1);
                    } else {
                        c.b(1);
                    }
                    c.c(today);
                }
                if (isCleaned) {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishDesc.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已加速");
                    Random random = new Random();
                    // A random count from 5 to cleanCount minus 1 when cleanCount is above 5 (5 to
                    // 17 for the default 18), else cleanCount itself; e.g. 12 gives a span from 3
                    // to 5.
                    int process = cleanCount > 5 ? random.nextInt(cleanCount - 5) + 5 :
                            cleanCount;
                    String context = String.format("释放了%d个后台应用", process);
                    SpannableString spannableStr = new SpannableString(context);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    spannableStr.setSpan(span, 3, 3 + String.valueOf(process).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan fontSize2 = new AbsoluteSizeSpan((int) e.b(32.0F));
                    spannableStr.setSpan(fontSize2, 3, 3 + String.valueOf(process).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableStr);
                }
                break;
            case TYPE_COOLDOWN:
                tvTitle.setText(getResources().getString(R.string.battery_optimization));
                statisticsItem = "myPhoneCoolDown";
                functionItem = "myPhoneCoolDown";
                StatisticsAgent.onEvent("coolDownCoolDownResultPageShow",
                        new String[]{"directshow", isCleanedStr});
                HomeWatcherReceiver.currentPage = "coolDownResultPage";
                mTvFinishTitle.setText("手机已降温");
                mTvFinishDesc.setVisibility(View.GONE);
                break;
            case TYPE_VIDEO_CLEAN:
                tvTitle.setText("抖音快手专清");
                statisticsItem = "vidCleaning";
                if (isCleaned) {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                } else {
                    /** 清理完成 显示标题文字 */
                    mTvFinishTitle.setText("垃圾已清理干净");
                    String context = String.format("清理了%s垃圾", extraText);
                    SpannableString spannableStr = new SpannableString(context);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    spannableStr.setSpan(span, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan fontSize2 = new AbsoluteSizeSpan((int) e.b(32.0F));
                    spannableStr.setSpan(fontSize2, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableStr);
                }
                StatisticsAgent.onEvent("vidCleanResultPageShow");
                c.c(0.0F);
                break;
            case TYPE_DEEP_CLEAN:
                tvTitle.setText(getResources().getString(R.string.garbage_cleaning));
                statisticsItem = "DeepClean";
                StatisticsAgent.onEvent("deepCleaningResultPageShow",
                        new String[]{"directshow", isCleanedStr, "ifFirst",
                                isFirstEntry ? "firstin" : "UnFirstin", "functionEntrance",
                                functionEntrance});
                c.K();
                if (isCleaned) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");

                    String context = String.format("清理了%s垃圾", extraText);
                    SpannableString spannableStr = new SpannableString(context);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    spannableStr.setSpan(span, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan fontSize2 = new AbsoluteSizeSpan((int) e.b(32.0F));
                    spannableStr.setSpan(fontSize2, 3, 3 + extraText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableStr);
                }
                c.a(0.0F);
                break;
            case TYPE_WIFI_SPEED_TEST: {
                tvTitle.setText(getResources().getString(R.string.network_speed_test));
                statisticsItem = "myWifiSpeedTest";
                functionItem = "netSpeedTest";
                StatisticsAgent.onEvent("wifiSpeedTestResultPageShow",
                        new String[]{"directshow", isCleanedStr});
                HomeWatcherReceiver.currentPage = "wifiSpeedTestResultPage";
                /** 下载速度 */
                String downloadSpeedStr =
                        String.format("网速%s/S", ByteFormatUtil.formatBytes(downloadLength));
                StringBuilder downloadStr = new StringBuilder();
                // downloadLength is in bytes; times 8 gives bits, formatted with no decimals and
                // followed by the unit, with MB shortened to M. A value of 19 with unit MB reads
                // 相当于19M宽带, with the span from 3 to 6.
                String downloadCommon = String.format(Locale.getDefault(), "%.0f",
                        ByteFormatUtil.getSizeValue(downloadLength * 8))
                        + ByteFormatUtil.getSizeUnit(downloadLength * 8);
                if (downloadCommon.contains("MB")) {
                    downloadCommon = downloadCommon.replace("MB", "M");
                }
                downloadStr.append("相当于")
                        .append(downloadCommon)
                        .append("宽带");
                SpannableString spannableStr =
                        new SpannableString(downloadStr.toString());
                ForegroundColorSpan span =
                        new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                spannableStr.setSpan(span, 3, 3 + downloadCommon.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan fontSize =
                        new AbsoluteSizeSpan((int) e.b(20.0F));
                spannableStr.setSpan(fontSize, 3, 3 + downloadCommon.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishTitle.setText(downloadSpeedStr);
                mTvFinishDesc.setText(spannableStr);
                break;
            }
            case TYPE_WIFI_SPEED_UP: {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.wifi_speed));
                statisticsItem = "wifiSpeedup";
                functionItem = "netSpeedup";
                StatisticsAgent.onEvent("wifiSpeedUpResultPageShow",
                        new String[]{"directshow", isCleanedStr, "ifFirst",
                                isFirstEntry ? "firstin" : "UnFirstin", "functionEntrance",
                                functionEntrance});
                // A cleaned run reuses c.aq(); otherwise a random value from 50 to 75 is picked,
                // and the chosen value is passed to c.h.
                int speedUp;
                if (isCleaned) {
                    speedUp = c.aq();
                } else {
                    speedUp = new Random().nextInt(26) + 50;
                }
                mTvFinishTitle.setText("网络已加速");
                c.h(speedUp);
                String str = String.format("网络已加速,提升%d%%", speedUp);
                SpannableString spannableStr1 = new SpannableString(str);
                ForegroundColorSpan span1 =
                        new ForegroundColorSpan(Color.parseColor("#FDFE39"));
                // The prefix 网络已加速, is six characters, so the span from 6 to 6 plus digits plus 3
                // covers 提升, the number and the percent sign; for 62 that is 6 to 11.
                spannableStr1.setSpan(span1, 6, 6 + String.valueOf(speedUp).length() + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishTitle.setText(spannableStr1);
                mTvFinishDesc.setVisibility(View.GONE);
                spannableStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 4,
                        4 + String.valueOf(speedUp).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan fontSize2 =
                        new AbsoluteSizeSpan((int) e.b(32.0F));
                spannableStr1.setSpan(fontSize2, 4, 4 + String.valueOf(speedUp).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishDesc.setText(spannableStr1);
                break;
            }
            case TYPE_NET_SAFE: {
                tvTitle.setText(getResources().getString(R.string.network_security));
                statisticsItem = "myWifiSafe";
                functionItem = "netSafe";
                StatisticsAgent.onEvent("wifiSafeResultPageShow",
                        new String[]{"directshow", isCleanedStr, "ifFirst",
                                isFirstEntry ? "firstin" : "UnFirstin", "functionEntrance",
                                functionEntrance});
                c.P();
                c.f(0);
                HomeWatcherReceiver.currentPage = "wifiSafeResultPage";
                // The device count is 2 when the devices factory wasn't used; a count of 0 hides
                // the link that opens ConnectedDeviceFragment.
                int devCount = getArguments().getInt(EX_DEV_COUNT, 2);
                WifiInfo wifiInfo = WifiSupportManager.getConnectionInfo(AppContext.getContext());
                if (wifiInfo != null) {
                    wifiInfo.getSSID().replace("\"", "");
                }
                String extColor = "网络安全，当前连接设备: ";
                String deviceCont = String.valueOf(devCount);
                String mSafeTitle = "网络安全，当前连接设备: " + devCount;
                SpannableString span3 = new SpannableString(mSafeTitle);
                // The color span starts after the fixed label, so only the count digits are
                // colored; a count of 3 colors the single character after the label.
                span3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF23E")),
                        extColor.length(), extColor.length() + deviceCont.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishTitle.setText(span3);
                if (devCount > 0) {
                    mTvFinishDesc.setText("查看连接设备");
                    mTvFinishDesc.setTextColor(Color.parseColor("#FFF23E"));
                } else {
                    mTvFinishDesc.setVisibility(View.GONE);
                }
                mTvFinishDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTvFinishDesc.getPaint().setAntiAlias(true);
                // A value from c.az() below 85 is replaced by a random one from 85 to 99.
                if (c.az() < 85) {
                    c.j(85 + new Random().nextInt(15));
                }
                c.an();
                break;
            }
            case TYPE_SAFE: {
                tvTitle.setText("病毒查杀");
                Random random = new Random();
                // A random count from 1 to 8, always one digit, so the span from 3 to 4 covers it
                // after 解决了.
                int process = random.nextInt(8) + 1;
                mTvFinishTitle.setText("应用已安全");
                String context = String.format("解决了%s个危险问题", process);
                SpannableString spannableStr1 = new SpannableString(context);
                ForegroundColorSpan span1 =
                        new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                spannableStr1.setSpan(span1, 3, 3 + String.valueOf(process).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan fontSize2 =
                        new AbsoluteSizeSpan((int) e.b(32.0F));
                spannableStr1.setSpan(fontSize2, 3, 3 + String.valueOf(process).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishDesc.setText(spannableStr1);
                break;
            }
            default:
                break;
        }
        final Rect rect = new Rect();
        svContent.getHitRect(rect);
        // The scroll listener drives news impressions and paging: it stores the old offset for
        // onAdShown, starts the news timer the first time the list is visible, and appends cached
        // news when the content is scrolled exactly to the bottom (child height minus view
        // height).
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                /** 外层布局滑动的距离 */
                FinishCleanFragment2.this.scrollY = oldScrollY;
                if (!isNewsShown && rvNews.getVisibility() == View.VISIBLE) {
                    isNewsShown = true;
                    newsShowStartTime = System.currentTimeMillis();
                    StatisticsAgent.onEvent("NewsShow",
                            new String[]{"functionEntrance", "ResultPage"});
                }
                // The null checks keep this from running when the news feed was never set up or
                // after onDestroyView cleared the lists.
                if (newsCacheList != null && newsList != null
                        && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    /** 滑动到底部时追加新闻 */
                    appendNews();
                }
            }
        });
        // When a_2.c() is true the Ks container gets no top margin; the same flag keeps showBanner
        // and the delayed interstitial from showing their ads.
        if (a_2.c()) {
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)
                    mAdContainerView2.getLayoutParams();
            ps.topMargin = 0;
            mAdContainerView2.setLayoutParams(ps);
        }
        AppLog.d("wsLog", "initView");
        // A cleaned run preloads the result interstitial and plays the finish animation, whose end
        // calls showBanner(true); otherwise the banner starts now and no interstitial follows it.
        if (isCleaned) {
            resultInterstitialPresenter.loadAd(getActivity());
            playFinishAnimation();
        } else {
            showBanner(false);
        }
    }
    /**
     * Shows the banner and the result ad, inflates the net safe entry when isFirstShow() is true,
     * then animates the banner height from e.b() to e.a(100) over 500 ms after a 500 ms delay.
     * Exit, the Ks entry and the news list all wait for the end of that animation, so handleExit
     * does nothing unless this method has run.
     */
    private void showBanner(boolean showInterstitialAd) {
        rlBanner.setVisibility(View.VISIBLE);
        int bannerHeight = e.b();
        ViewGroup.LayoutParams lp = rlBanner.getLayoutParams();
        lp.height = bannerHeight;
        rlBanner.setLayoutParams(lp);
        rlBanner.requestLayout();
        isBannerShown = true;
        if (!a_2.c()) {
            // If setAdState already reported the native ad, only the container is made visible;
            // otherwise the presenter is asked to show, and its later setAdState call makes the
            // container visible because isBannerShown is now true.
            if (isNativeAdLoaded && mAdContainerView1 != null) {
                mAdContainerView1.setVisibility(View.VISIBLE);
            } else {
                /** 申请结果页广告 */
                cleanResultAdPresenter.showAd();
            }
        }
        // A ViewStub can be inflated only once, so this block relies on showBanner running once
        // per view.
        if (isFirstShow()) {
            View netSafeLayout = stubNetSafe.inflate();
            netSafeAnimView = (LottieAnimationView) netSafeLayout
                    .findViewById(R.id.lottie_net_safe);
            netSafeAnimView.setAnimation("lottie_net_safe_result_page/data.json");
            netSafeAnimView.enableMergePathsForKitKatAndAbove(true);
            netSafeAnimView.useHardwareAcceleration(true);
            netSafeAnimView.setRepeatMode(ValueAnimator.RESTART);
            netSafeAnimView.setRepeatCount(ValueAnimator.INFINITE);
            guideAnimView = (LottieAnimationView) netSafeLayout.findViewById(R.id.lottie_guide);
            guideAnimView.setImageAssetsFolder("main_guide_lottie");
            guideAnimView.setAnimation("main_guide.json");
            guideAnimView.enableMergePathsForKitKatAndAbove(true);
            guideAnimView.useHardwareAcceleration(true);
            guideAnimView.setRepeatMode(ValueAnimator.RESTART);
            guideAnimView.setRepeatCount(ValueAnimator.INFINITE);
            TextView tvNetSafeHint = netSafeLayout.findViewById(R.id.tv_net_safe_hint);
            // Characters 5 to 8 of the hint, 潜在风险, are colored red.
            SpannableString spannableString = new SpannableString("当前网络有潜在风险\n建议立即查杀");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3232")), 5, 9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNetSafeHint.setText(spannableString);
            netSafeLayout.setOnClickListener(this::onSafeClicked);
            StatisticsAgent.onEvent("resultPageSafeShow");
        }
        bannerHeightAnimator = ValueAnimator.ofInt(bannerHeight, e.a(100.0F));
        bannerHeightAnimator.setDuration(500);
        bannerHeightAnimator.setStartDelay(500);
        bannerHeightAnimator.setInterpolator(new LinearInterpolator());
        bannerHeightAnimator.addUpdateListener(this::onBannerHeightChanged);
        bannerHeightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // isAnimationFinished unlocks handleExit, and isEntryReady must be true before
                // showKsEntry runs so that an entry loaded earlier is added now.
                isAnimationFinished = true;
                isEntryReady = true;
                showKsEntry();
                showNews();
                /** 1 秒后播放网络安全入口的动画 */
                ThreadPool.postDelayed(() -> animateNetSafeViews(), 1000);
                // Only in the notification flow: c.as() runs and ResultAnimationEndEvent is
                // posted.
                if (isNotificationFlow) {
                    c.as();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ResultAnimationEndEvent());
                }
                String firstEntry = isFirstEntry ? "firstin" : "UnFirstin";
                StatisticsAgent.onEvent("ResultPageAnima", new String[]{"ifFirst", firstEntry,
                        "functionItem", functionItem, "functionEntrance", functionEntrance});
                // Only the path from the finish animation passes true; the interstitial is asked
                // for 300 ms later unless a_2.c() is true, with an empty follow-up task.
                if (showInterstitialAd) {
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (a_2.c()) {
                                return;
                            }
                            resultInterstitialPresenter
                                    .showAd(getActivity(), new DelayedTask(1) {
                                        @Override
                                        public void run() {

                                        }
                                    });
                        }
                    }, 300);

                }
            }
            // Plays both loops set up in showBanner; either view is null when the stub wasn't
            // inflated.
            private void animateNetSafeViews() {
                if (netSafeAnimView != null) {
                    netSafeAnimView.playAnimation();
                }

                if (guideAnimView != null) {
                    guideAnimView.playAnimation();
                }
            }
        });
        bannerHeightAnimator.start();
    }
    /**
     * Leaves through handleExit(false), which may show the in-app interstitial but doesn't pop,
     * then opens the ARP check page; this happens only inside MainActivity, yet safeClicked is set
     * either way.
     */
    private void onSafeClicked(View v) {
        if (!safeClicked) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                handleExit(false);
                ((MainActivity) activity).showFragment(null,
                        ArpCheckFragment.newInstance("ResultPage"));
                StatisticsAgent.onEvent("resultPageSafeClick");
            }
            safeClicked = true;
        }
    }
    /**
     * Applies each animated height to rlBanner on every frame of the 500 ms animation.
     */
    private void onBannerHeightChanged(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = rlBanner.getLayoutParams();
        lp.height = value;
        rlBanner.setLayoutParams(lp);
        rlBanner.requestLayout();
    }
    /**
     * Plays the finish Lottie from its assets; when it ends the view is hidden and
     * showBanner(true) follows, so the interstitial after the banner animation comes only on this
     * path.
     */
    private void playFinishAnimation() {
        mLottieFinishClean.useHardwareAcceleration(true);
        mLottieFinishClean.setImageAssetsFolder("lottie_finish_clean");
        mLottieFinishClean.setAnimation("lottie_finish_clean.json");
        mLottieFinishClean.playAnimation();
        mLottieFinishClean.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mLottieFinishClean.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                mLottieFinishClean.setVisibility(View.GONE);
                /** 清除完成动画结束后 再显示 广告 */
                showBanner(true);
            }
        });
    }
    /**
     * Waits for the first global layout to read the width of tvDeepClean, then moves ivBgAnim from
     * 0 to that width plus e.a(65) every 2.3 s without end; onDestroyView cancels shineAnimator.
     */
    private void startDeepCleanShine() {
        tvDeepClean.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = tvDeepClean.getWidth();
                        shineAnimator = ObjectAnimator
                                .ofFloat(ivBgAnim, "translationX", 0,
                                        width + e.a(65.0F));
                        shineAnimator.setDuration(2300);
                        shineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        shineAnimator.setRepeatMode(ValueAnimator.RESTART);
                        shineAnimator.start();
                        // 移除，避免重复的闪动
                        tvDeepClean.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }
    /**
     * Handles the back button, the deep-clean button and the description link under one click
     * handler.
     */
    @OnClick({R.id.iv_back, R.id.tv_deep_clean, R.id.tv_finish_desc})
    public void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                StatisticsAgent.onEvent("backButtonClickPage",
                        new String[]{"pageEntrance", HomeWatcherReceiver.currentPage});
                handleExit(true);
                break;
            case R.id.tv_deep_clean:
                StatisticsAgent.onEvent("deepCleaningBtnClick", new String[]{"ifFirst",
                        "UnFirstin"});
                // The task checks the activity when it runs rather than now, because with
                // deepCleanAdPresenter it is handed to showAd and runs from there.
                DelayedTask task = new DelayedTask(1) {
                    @Override
                    public void run() {
                        FragmentActivity activity = getActivity();
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        ((BaseMvpActivity) Objects.requireNonNull(activity)).showFragment(
                                FinishCleanFragment2.this,
                                DeepCleanFragment.newInstance(false, "HomePageBtn"));
                    }
                };
                if (deepCleanAdPresenter != null) {
                    deepCleanAdPresenter.showAd(getActivity(), task);
                } else {
                    task.execute();
                }
                break;
            case R.id.tv_finish_desc:
                // Only the network safety page opens the device list, passing on its own arguments
                // with the device count and list.
                if (TextUtils.equals(TYPE_NET_SAFE, cleanType)) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseMvpActivity) {
                        (((BaseMvpActivity) activity)).showFragment(this,
                                ConnectedDeviceFragment.newInstance(getArguments()));
                    }
                }
                break;
            default:
        }
    }
    /**
     * Always consumes the back key, even before the banner animation ends, when handleExit returns
     * at once.
     */
    @Override
    public boolean interceptBackPressed() {
        handleExit(true);
        /** 拦截back按键事件 */
        return true;
    }
    /**
     * Does nothing until the banner animation has finished. Outside the notification flow, and
     * unless this is the first entry into the network safety page, it may show the in-app
     * interstitial and sets MainPageFragment.fromSpeedFlow by the result; otherwise a FlagEvent is
     * posted when popping. popToRoot decides whether the stack is popped at the end.
     */
    private void handleExit(final boolean popToRoot) {
        if (!isAnimationFinished) {
            return;
        }
        // Example: a first entry to net safe outside the notification flow skips the interstitial;
        // a later entry to that page, or any other type, goes through it.
        if (!isNotificationFlow && (!isFirstEntry || !TextUtils.equals(cleanType, TYPE_NET_SAFE))) {
            /** 非首次进入的网络安全以外，根据广告状态显示全屏广告 */
            new SceneStatistics.AdStatisticBuilder()
                    .addEntrance(resultPageName)
                    .statistic("backFromResult");
            if (inAppInterstitialPresenter != null) {
                // The callback reads the field rather than a local, so it sees the value assigned
                // here from showAd's return.
                isInterstitialShown =
                        inAppInterstitialPresenter.showAd(getActivity(), new DelayedTask(1) {
                            @Override
                            public void run() {
                                if (isInterstitialShown) {
                                    MainPageFragment.fromSpeedFlow = true;
                                }
                            }
                        }
                        );
            } else {
                isInterstitialShown = false;
            }
            // If the interstitial is showing, the current flag is saved in mainPageFlag and
            // cleared, and the callback can set it again; if not, it is set at once.
            if (isInterstitialShown) {
                mainPageFlag = MainPageFragment.fromSpeedFlow;
                MainPageFragment.fromSpeedFlow = false;
            } else {
                MainPageFragment.fromSpeedFlow = true;
            }
        } else if (popToRoot) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlagEvent(isNotificationFlow));
        }
        // When c.e() holds, c.f() runs, and the end of the first function and the write
        // permission state are posted.
        if (c.e()) {
            c.f();
            org.greenrobot.eventbus.EventBus.getDefault().post(new FirstFunFinishEvent());
            boolean hasPermission = PermissionUtils.hasStoragePermission(AppContext.getContext());
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new IsAcceptWritePermission(hasPermission));
        }
        if (popToRoot) {
            popToRoot();
        }
    }
    /**
     * Passes the resume on to cleanResultAdPresenter; the skipNextResume check only resets the
     * flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cleanResultAdPresenter != null) {
            cleanResultAdPresenter.onResume();
        }
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports whole seconds since newsShowStartTime once news timing has started; 95000 ms
        // gives 95.
        if (newsShowStartTime > 0) {
            StatisticsAgent.onEvent("NewsShowTime",
                    new String[]{"functionEntrance", "ResultPage", "NewsShowTime",
                            String.valueOf((System.currentTimeMillis() - newsShowStartTime) / 1000)});
        }
    }
    /**
     * Stops the animators and the Lottie view and nulls both news lists so late onAdLoaded calls
     * return early. The destroy event is posted before super, and the result presenter is
     * destroyed after it.
     */
    @Override
    public void onDestroyView() {
        if (bannerHeightAnimator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also calls
            // onAnimationEnd, which would otherwise show the entry and the news on a view being
            // torn down.
            bannerHeightAnimator.removeAllListeners();
            bannerHeightAnimator.cancel();
        }
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        if (mLottieFinishClean != null) {
            mLottieFinishClean.cancelAnimation();
        }
        if (newsList != null) {
            newsList.clear();
            newsList = null;
        }
        if (newsCacheList != null) {
            newsCacheList.clear();
            newsCacheList = null;
        }
        /** 清理结果页销毁 */
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResultPageDestroyEvent());
        super.onDestroyView();
        if (cleanResultAdPresenter != null) {
            cleanResultAdPresenter.onDestroy();
        }
    }
    /**
     * The native result ad is placed in the first container.
     */
    @Override
    public ViewGroup getAdContainer() {
        return mAdContainerView1;
    }
    /**
     * Ads count as ready to show only while the fragment is visible.
     */
    @Override
    public boolean isAdReady() {
        return isVisible();
    }
    /**
     * Only a shown ad from platform 0 counts; the container appears now if the banner is already
     * out, otherwise showBanner shows it later through isNativeAdLoaded.
     */
    @Override
    public void setAdState(boolean alreadyShown, int adPlatform) {
        if (alreadyShown && adPlatform == 0) {
            isNativeAdLoaded = true;
            if (mAdContainerView1 != null && isBannerShown) {
                mAdContainerView1.setVisibility(View.VISIBLE);
            }
            StatisticsAgent.onEvent("ResultShow",
                    new String[]{"functionItem", statisticsItem, "ResultCardItem", "NativeAD"});
        }
    }
    @Override
    public void setAdPosition(int adPlatform) {
        // When c.aB() is true, install ads are enabled in both MyApplication and InstallAdConfig
        // before the platform check.
        if (c.aB()) {
            MyApplication.getInstance().setAdInstallEnabled(true);
            InstallAdConfig.getInstance().setEnabled(true);
        }
        if (adPlatform == 0) {
            StatisticsAgent.onEvent("ResultBtn",
                    new String[]{"functionItem", statisticsItem, "ResultCardItem", "NativeAD"});
        }
    }
    /**
     * Called from the banner animation end. It shows the list and, if pages have already arrived,
     * adds the footer and the first 10 items; if none have, onAdLoaded does the same when the
     * first page lands, because it checks for an empty newsList.
     */
    public void showNews() {
        if (!a_2.f()) {
            return;
        }
        AppLog.e("test", "===> showNews: " + newsList.size());
        rvNews.setVisibility(View.VISIBLE);

        if (newsCacheList != null && !newsCacheList.isEmpty()) {
            /** 新闻列表底部footer */
            newsAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_news_result,
                    null));
            appendNews();
        }
        StatisticsAgent.onEvent("ResultShow",
                new String[]{"functionItem", statisticsItem, "ResultCardItem", "BaiduNews"});
    }
    /**
     * Adds the entry view at most once, and only while the activity is alive, a_2.e() is true and
     * the element has loaded. A feed click loads a content page, attaches listeners that only
     * report statistics or do nothing, and shows its fragment over this one.
     */
    public void showKsEntry() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!a_2.e()) {
            return;
        }
        if (ksEntryElement == null) {
            return;
        }
        if (isEntryViewAdded) {
            return;
        }
        isEntryViewAdded = true;
        videoStartTime = System.currentTimeMillis();
        View entryView =
                ksEntryElement.getEntryView(getActivity(), new KsEntryElement.OnFeedClickListener() {
                    @Override
                    public void handleFeedClick(@KsEntryElement.EntranceType int type,
                                                int position, View view) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseMvpActivity) {
                            try {
                                long pageId = Long.parseLong(KS_POS_ID);
                                KsScene pageScene = new KsScene.Builder(pageId).build();
                                KsContentPage contentPage = KsAdSDK.getLoadManager()
                                        .loadContentPage(pageScene);
                                contentPage.setAddSubEnable(true);
                                contentPage.addPageLoadListener(
                                        new KsContentPage.OnPageLoadListener() {
                                            @Override
                                            public void onLoadError(KsContentPage ksContentPage) {
                                            }
                                            @Override
                                            public void onLoadFinish(KsContentPage ksContentPage,
                                                                     int i) {
                                            }
                                            @Override
                                            public void onLoadStart(KsContentPage ksContentPage,
                                                                    int i) {
                                            }
                                        });
                                contentPage.setPageListener(new KsContentPage.PageListener() {
                                    @Override
                                    public void onPageEnter(KsContentPage.ContentItem contentItem) {
                                        /** 视频页面进入回调 */
                                        EventReporter.getInstance()
                                                .reportInstall("ksVideo", "ks_content",
                                                        KS_POS_ID, 0, "", "");
                                    }
                                    @Override
                                    public void onPageLeave(KsContentPage.ContentItem contentItem) {
                                        /** 完全退出视频页面回调 */
                                    }
                                    @Override
                                    public void onPagePause(KsContentPage.ContentItem contentItem) {
                                    }
                                    @Override
                                    public void onPageResume(KsContentPage.ContentItem contentItem) {
                                    }
                                });
                                contentPage.setVideoListener(new KsContentPage.VideoListener() {
                                    @Override
                                    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                                        /** 视频播放开始回调 */
                                        StatisticsAgent.onEvent("VideoPlayNum",
                                                new String[]{"functionEntrance", "ResultPage"});
                                    }
                                    @Override
                                    public void onVideoPlayError(KsContentPage.ContentItem contentItem,
                                                                 int i, int i1) {
                                        /** 视频播放错误回调 */
                                    }
                                    @Override
                                    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                                        /** 视频播放结束回调 */
                                    }
                                    @Override
                                    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                                        /** 视频播放暂停回调 */
                                    }
                                    @Override
                                    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                                    /** 视频播放继续回调 */
                                    }
                                });
                                // These mark the start of the video visit; setUserVisibleHint
                                // reports its length when this fragment is visible again.
                                isVideoStarted = true;
                                videoStartTime = System.currentTimeMillis();
                                ((BaseMvpActivity) activity)
                                        .showFragment(FinishCleanFragment2.this,
                                                contentPage.getFragment());
                                StatisticsAgent.onEvent("VideoShow",
                                        new String[]{
                                                "functionEntrance",
                                                "ResultPage"
                                        }
                                );
                                StatisticsAgent.onEvent("ResultBtn",
                                        new String[]{"functionItem", statisticsItem,
                                                "ResultCardItem", "KSVideo"});
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                });
        // The container stays hidden until an entry view is added here;
        // updateAdContainerVisibility can still change it later.
        mAdContainerView2.setVisibility(View.VISIBLE);
        mAdContainerView2.addView(entryView);
        StatisticsAgent.onEvent("ResultShow",
                new String[]{"functionItem", statisticsItem, "ResultCardItem", "KSVideo"});
    }
    @Override
    public void onAdLoaded2(String key) {
    }
    @Override
    public void onAdFailed(String key) {
        // When c.aA() is true, a failed ad turns InstallAdConfig back on.
        if (c.aA()) {
            InstallAdConfig.getInstance().setEnabled(true);
        }
    }
    @Override
    protected void initListeners(View view) {
    }
    /**
     * Closes two timers: on becoming visible after the content page, the video time is reported
     * once and reset; for the news, becoming visible restarts the timer and hiding reports the
     * elapsed seconds. Returning 42 s after the click reports 42.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isVideoStarted && videoStartTime > 0) {
            isVideoStarted = false;
            StatisticsAgent.onEvent("VideoPlayTime",
                    new String[]{"functionEntrance", "ResultPage", "VideoPlayTime",
                            String.valueOf((System.currentTimeMillis() - videoStartTime) / 1000)});
            videoStartTime = 0;
        }
        if (newsShowStartTime > 0) {
            if (visible) {
                newsShowStartTime = System.currentTimeMillis();
            } else {
                StatisticsAgent.onEvent("NewsShowTime",
                        new String[]{"functionEntrance", "ResultPage", "NewsShowTime",
                                String.valueOf((System.currentTimeMillis() - newsShowStartTime) / 1000)});
            }
        }
    }
    @Override
    public void refreshAd() {
    }
    @Override
    public void onAdClick() {
    }
    @Override
    public void onAdImpression() {
    }
    @Override
    public void onVideoDownloadSuccess() {
    }
    @Override
    public void onVideoDownloadFailed() {
    }
    /**
     * Requests come in pairs: the first request moves newsPageIndex to 2, so its load sees an even
     * index and asks for page 2; that moves the index to 3, and the odd index stops the chain
     * until appendNews asks again.
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> arrayList) {
        AppLog.e("test", "===> onAdLoaded: " + arrayList.size());
        isNewsLoading = false;
        if (newsPageIndex % 2 == 0) {
            requestNextCpuAd();
        }
        /** 页面已销毁 */
        if (newsCacheList == null) {
            return;
        }
        newsCacheList.addAll(arrayList);
        AppLog.e("test", "===> onAdLoaded: mNewsCacheList.size: " + newsCacheList.size());
        /** 只有新闻列表可见时，才展示 */
        if (rvNews.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty newsList means nothing has been appended yet, so the footer is added and the
        // first block shown; later pages only fill the cache until scrolling asks for them.
        if (newsList.size() == 0) {
            /** 新闻列表底部footer */
            newsAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_news_result,
                    null));
            appendNews();
        }
    }
    /**
     * Rolls newsPageIndex back to the failed page and asks for it again right away; e.g. a failed
     * page 2 leaves the index at 2 before the retry.
     */
    @Override
    public void onAdError(String s, int i) {
        AppLog.e("test", "===> onAdError: " + s + ", " + i);
        isNewsLoading = false;
        newsPageIndex--;
        requestNextCpuAd();
    }
    @Override
    public void onAdStatusChanged(String s) {
        AppLog.e("test", "===> onAdStatusChanged: " + s);
    }
    /**
     * Restores the scroll position saved by the scroll listener, collapses the first container to
     * zero height and removes the second container's top margin.
     */
    @Override
    public void onAdShown() {
        /** 滑动到上一次的位置 */
        svContent.scrollTo(0, scrollY);
        if (mAdContainerView1 != null) {
            LinearLayout.LayoutParams nlp =
                    (LinearLayout.LayoutParams) mAdContainerView1.getLayoutParams();
            nlp.height = 0;
            mAdContainerView1.setLayoutParams(nlp);
        }
        if (mAdContainerView2 != null) {
            LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams)
                    mAdContainerView2.getLayoutParams();
            cp.topMargin = 0;
            mAdContainerView2.setLayoutParams(cp);
        }
    }
    @Override
    public void onContentImpression() {
    }
    @Override
    public void onContentClick() {
    }
    /** 读取到app策略更新事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStrategyUpdateEvent(AppStrategyUpdateEvent event) {
        // Re-applies a_2.e() and a_2.f() to the Ks container and the news list after a strategy
        // update; only visibility changes here, and nothing is loaded.
        updateAdContainerVisibility();
        updateNewsVisibility();
    }
    @Override
    public void onDisLikeAdClick(int i, String s) {
    }
    /**
     * Shows or hides the news list by a_2.f(), changing it only when it differs; turning it on
     * starts no loading if initCpuAd skipped the setup.
     */
    private void updateNewsVisibility() {
        if (a_2.f()) {
            if (rvNews.getVisibility() != View.VISIBLE) {
                rvNews.setVisibility(View.VISIBLE);
            }
        } else {
            if (rvNews.getVisibility() == View.VISIBLE) {
                rvNews.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Same rule for the Ks container with a_2.e(); it may become visible while still empty when no
     * entry view was added.
     */
    private void updateAdContainerVisibility() {
        if (a_2.e()) {
            if (mAdContainerView2.getVisibility() != View.VISIBLE) {
                mAdContainerView2.setVisibility(View.VISIBLE);
            }
        } else {
            if (mAdContainerView2.getVisibility() == View.VISIBLE) {
                mAdContainerView2.setVisibility(View.GONE);
            }
        }
    }
}
