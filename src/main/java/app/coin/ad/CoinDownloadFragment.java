/*
 * Runs one downloadable ad as a three-step reward task (download and install, open, try-play) and
 * grants a coin amount for each step. onCreate reads the ad index and three reward amounts from
 * the arguments, finds the ad in the activity's shared list, and wires an AdDownloader. That
 * downloader's listener, adListener, moves the step forward as the download starts, completes and
 * installs. currentStep runs from 1 to 6 and changes only through updateStepUi, which redraws
 * every row from it and from the over-limit flags. Each finished step calls a finishStep method
 * that either commits the coins with a server request (retried once on failure) or grants them
 * locally.
 */
package app.coin.ad;

import app.coin.ToastUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lib.tosdk.R;
import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToCoinDownloadAdActivity;
import com.to.tosdk.widget.ProgressButton;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.download.AdDownloader;
import app.ad.download.DownloadAdController;
import app.ad.download.DownloadAdController.DownloadListener2;
import app.sdk.ad.model.AdAction;

@Instrumented
public class CoinDownloadFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreate as an AdDownloader, and every later use casts it back to AdDownloader,
     * so another implementation here would throw ClassCastException on the first cast.
     */
    public DownloadAdController adController;
    /**
     * The ad for this page, taken from ToCoinDownloadAdActivity.adItems at adIndex; it stays null
     * when that lookup fails and is set to null again in onDestroy.
     */
    public android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd adItem;
    /**
     * Reward per step: index 0 for download and install, 1 for opening, 2 for try-play;
     * updateStepUi reads all three, so the list needs at least three entries.
     */
    public List<Integer> coinRewards;

    public TextView downloadCountText;
    public TextView adTitleText;
    public TextView installText;
    public TextView coinStep1Text;
    public TextView coinStep2Text;
    public TextView coinStep3Text;
    public TextView step1ActionText;
    public TextView step2ActionText;
    public TextView step3ActionText;
    public TextView step1Text;
    public TextView step2Text;
    public TextView step3Text;
    public TextView tipsText;

    public ImageView step1CoinIcon;
    public ImageView step2CoinIcon;
    public ImageView step3CoinIcon;

    public LinearLayout step1Layout;
    public LinearLayout step2Layout;
    public LinearLayout step3Layout;

    public ProgressButton progressButton;

    /**
     * True means each step's coins go to the server through startCoinRequest; false means they are
     * granted locally with a toast and onAdChanged.
     */
    public boolean needCommitCoin;
    public int adIndex;

    /**
     * Step values: 1 not started, 2 downloading, 3 downloaded and awaiting install, 4 installed, 5
     * opened, 6 try-play finished.
     */
    public int currentStep = 1;

    /**
     * Set by a try-play tap so that the next onPause records the time; onResume clears it.
     */
    public boolean tryPlayPending;
    /**
     * Read from the static INSTANCE of its SingletonHolder, so every fragment of this class
     * reports to the same object.
     */
    public android.support.v7.recyclerview.extensions.ListAdapter.download4.DownloadAdManager coinManager = android.support.v7.recyclerview.extensions.ListAdapter.download4.DownloadAdManager.SingletonHolder.INSTANCE;
    /**
     * elapsedRealtime taken at the pause that follows a try-play tap; 0 means no such pause is
     * pending.
     */
    public long pausedTime;
    /**
     * Records whether the last startDownload call was refused (true) or accepted (false).
     */
    public boolean needsReload;
    /**
     * Set when the server answers code -1 for step 1; from then on updateStepUi shows 领取超额 for
     * that row whatever the step. step2Over and step3Over do the same for their rows.
     */
    public boolean overLimit;
    public boolean step2Over;
    public boolean step3Over;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // getArguments must not be null here; missing keys give 0 for the index and false for the
        // commit flag.
        adIndex = getArguments().getInt("args_index");
        coinRewards = getArguments().getIntegerArrayList("args_coin");
        needCommitCoin = getArguments().getBoolean("args_need_commit_coin", false);

        // A failed lookup, such as an index outside the list, is caught and leaves adItem null for
        // the check below.
        try {
            adItem = ToCoinDownloadAdActivity.adItems.get(adIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without an ad the host activity is closed; onViewCreated also returns early so no view
        // setup touches the null item.
        if (adItem == null) {
            getActivity().finish();
            return;
        }
        // The same 4 is passed in trackAdEvent's report and as the first argument of
        // uploadAdsResult.
        adController = new AdDownloader(getActivity(), adItem.getAdSource(), adItem.getEntity(), 4);
        ((AdDownloader) adController).listener = adListener;
        // 初始化时为当前显示的页面
        if (getUserVisibleHint()) {
            // setUserVisibleHint skips reporting while adItem is still null, so a page that is
            // visible from the start gets its exposure reported here instead.
            adController.onAdExposed(adItem.getEntity());
            trackAdEvent("AD_DISPLAY");
            coinManager.onShown(adItem);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adItem == null) {
            return;
        }
        downloadCountText = getView().findViewById(R.id.tv_download_count);
        adTitleText = getView().findViewById(R.id.tv_ad_title);
        installText = getView().findViewById(R.id.tv_install);
        coinStep1Text = getView().findViewById(R.id.tv_coin_step_1);
        coinStep2Text = getView().findViewById(R.id.tv_coin_step_2);
        coinStep3Text = getView().findViewById(R.id.tv_coin_step_3);
        step1ActionText = getView().findViewById(R.id.tv_step_1_action);
        step2ActionText = getView().findViewById(R.id.tv_step_2_action);
        step3ActionText = getView().findViewById(R.id.tv_step_3_action);
        step1Text = getView().findViewById(R.id.tv_step_1);
        step2Text = getView().findViewById(R.id.tv_step_2);
        step3Text = getView().findViewById(R.id.tv_step_3);
        tipsText = getView().findViewById(R.id.tv_tips);

        step1CoinIcon = getView().findViewById(R.id.iv_step1_coin);
        step2CoinIcon = getView().findViewById(R.id.iv_step_2_coin);
        step3CoinIcon = getView().findViewById(R.id.iv_step_3_coin);

        step1Layout = getView().findViewById(R.id.ll_step_1_action);
        step2Layout = getView().findViewById(R.id.ll_step_2_action);
        step3Layout = getView().findViewById(R.id.ll_step_3_action);
        progressButton = getView().findViewById(R.id.progress_button);
        // All three rows share this fragment as their click listener, and onClick tells them apart
        // by view id.
        step1Layout.setOnClickListener(this);
        step2Layout.setOnClickListener(this);
        step3Layout.setOnClickListener(this);

        downloadCountText.setText(android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a(50000, 200000) + "人已下载");
        adTitleText.setText(adItem.getTitle());
        installText.setText(android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("下载并安装\n").append(adItem.getSubtitle()).toString());
        // Draws the initial state from currentStep, which is 1 for a new fragment.
        updateStepUi(currentStep);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_coin_download, container, false);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // 试玩超过一分钟后回到页面，第三步完成
        if (pausedTime != 0 && currentStep == 5 && (SystemClock.elapsedRealtime() - pausedTime) > 1000 * 60) {
            updateStepUi(6);
            finishStep3();
        }
        // Cleared on every resume so that only the pause directly after a try-play tap records a
        // time. pausedTime is cleared too, so the check measures only from the pause that directly
        // followed a try-play tap.
        tryPlayPending = false;
        pausedTime = 0;
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Only a pause at step 5 that comes after a try-play tap is timed; other pauses leave
        // pausedTime at 0.
        if (currentStep == 5 && tryPlayPending) {
            pausedTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁时释放广告资源
        if (adController != null) {
            ((AdDownloader) adController).release();
        }
        // adItem is cleared afterwards, so any later setUserVisibleHint call skips exposure
        // reporting.
        if (adItem != null) {
            coinManager.removeRecord(adItem);
        }
        adItem = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Exposure is reported each time the page becomes visible, so paging away and back reports
        // it again.
        if (isVisibleToUser) {
            android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd adInfo = this.adItem;
            if (!(adInfo == null)) {
                adController.onAdExposed(adInfo.getEntity());
                trackAdEvent("AD_DISPLAY");
                coinManager.onShown(this.adItem);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When this check holds, the tap is dropped and no step action runs.
        if (android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_step_1_action) {
            // Row 1 starts the download at step 1 and repeats the install at step 3; at step 2 a
            // tap does nothing.
            if (currentStep == 1) {
                toggleAdDownload();
            } else if (currentStep == 3) {// 安装
                ((AdDownloader) adController).handleInstall(adItem.getEntity());
                trackAdEvent("AD_APP_INSTALL_START");
            }
        } else if (id == R.id.ll_step_2_action) {
            // From step 4 this opens the app and grants the step-2 coins; updateStepUi disables
            // this row from step 5 on.
            if (currentStep >= 4) {
                ((AdDownloader) adController).openApp(adItem.getEntity());
                coinManager.onActivated(adItem);
                trackAdEvent("AD_APP_ACTIVE");
                // Moves to step 5 before committing, which is the step the try-play row and
                // onPause wait for.
                updateStepUi(5);
                finishStep2();
            } else {
                ToastUtil.show("请先完成下载并安装应用");
            }
        } else if (id == R.id.ll_step_3_action) {
            // The try-play tap does not advance the step; completion happens in onResume after the
            // user has been away for more than a minute.
            if (currentStep >= 5) {
                ((AdDownloader) adController).openApp(adItem.getEntity());
                trackAdEvent("AD_APP_CLICK_TRY_PLAY");
                trackAdEvent("AD_APP_ACTIVE");
                coinManager.onActivated(adItem);
                tryPlayPending = true;
            } else {
                ToastUtil.show("请先完成下载安装并试玩应用");
            }
        }
    }

    /**
     * A true result from startDownload counts as an ad click and reports AD_CLICK; a false result
     * only sets needsReload.
     */
    public final void toggleAdDownload() {
        if (((AdDownloader) adController).startDownload(adItem.getEntity())) {
            coinManager.onClicked(adItem);
            trackAdEvent("AD_CLICK");
            needsReload = false;
        } else {
            needsReload = true;
        }
    }

    /**
     * Each row stays active while the step is below its threshold: 4 for row 1, 5 for row 2 and 6
     * for row 3. Example at step 4: row 1 shows 已领取 and 已获取 with its icon gone, and row 2 is
     * selected, bold and shows the coinRewards.get(1) amount.
     */
    public final synchronized void updateStepUi(int step) {
        step1Text.setSelected(step < 4);
        step2Text.setSelected(step == 4);
        step3Text.setSelected(step > 4 && step < 6);

        step1Layout.setEnabled(step < 4);
        step2Layout.setEnabled(step < 5);
        step3Layout.setEnabled(step < 6);
        // Row-1 label by step: 1 gives 下载, 2 gives 下载中, 3 gives 安装, and 4 or above gives 已领取;
        // overLimit overrides all of these.
        step1ActionText.setText(overLimit ? "领取超额" : step == 1 ? "下载" : step == 2  ? "下载中" : step == 3 ? "安装" : "已领取");
        step1ActionText.setTypeface(Typeface.defaultFromStyle(step < 4 ? Typeface.BOLD : Typeface.NORMAL));
        step2ActionText.setText(step2Over ? "领取超额" : step < 5 ? "打开" : "已领取");
        step2ActionText.setTypeface(Typeface.defaultFromStyle(step < 5 ? Typeface.BOLD : Typeface.NORMAL));
        step3ActionText.setText(step3Over ? "领取超额" : step < 6 ? "试玩" : "已领取");
        step3ActionText.setTypeface(Typeface.defaultFromStyle(step < 6 ? Typeface.BOLD : Typeface.NORMAL));
        coinStep1Text.setText(overLimit ? "领取超额" : step < 4 ? android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("+").append(coinRewards.get(0)).append("现金豆").toString() : "已获取");
        coinStep1Text.setTypeface(Typeface.defaultFromStyle(step < 4 ? Typeface.BOLD : Typeface.NORMAL));
        coinStep2Text.setText(step2Over ? "领取超额" : step < 5 ? android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("+").append(coinRewards.get(1)).append("现金豆").toString() : "已获取");
        coinStep2Text.setTypeface(Typeface.defaultFromStyle(step < 5 ? Typeface.BOLD : Typeface.NORMAL));
        coinStep3Text.setText(step3Over ? "领取超额" : step < 6 ? android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("+").append(coinRewards.get(2)).append("现金豆").toString() : "已获取");
        coinStep3Text.setTypeface(Typeface.defaultFromStyle(step < 6 ? Typeface.BOLD : Typeface.NORMAL));

        step1CoinIcon.setVisibility(step < 4 ? View.VISIBLE : View.GONE);
        step2CoinIcon.setVisibility(step < 5 ? View.VISIBLE : View.GONE);
        step3CoinIcon.setVisibility(step < 6 ? View.VISIBLE : View.GONE);

        // Tells how many steps remain: three below 4, two at 4, one at 5, none at 6.
        tipsText.setText(step < 4 ? "还差三步就能领取完奖励哦" :
                step < 5 ? "还差两步就能领取完奖励哦" :
                        step < 6 ? "还差一步就能领取完奖励哦" : "奖励已经领取完了");

        // Stored after the redraw; onClick, onPause and onResume decide what to do from this
        // value.
        currentStep = step;

        // Casts the host to ToCoinDownloadAdActivity, so this fragment must sit in that activity
        // when the last step finishes.
        if (currentStep == 6) {
            ToCoinDownloadAdActivity activity = (ToCoinDownloadAdActivity) getActivity();
            activity.selectTab(adIndex);
        }
    }

    private void finishStep3() {
        // When coinManager holds a record for this ad, its callback is told the ad is removed
        // before the coins are committed.
        android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord record = coinManager.findRecord(adItem);
        if (record != null) {
            ((android.support.v7.recyclerview.extensions.ListAdapter.downloadad.DownloadAd.DownloadAdCallback) record.callback).onAdRemoved(adItem);
        }

        if (needCommitCoin) {
            startCoinRequest(coinRewards.get(2), AdAction.APP_TRY_PLAY, new android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // optInt returns 0 when "code" is absent, so a reply without that key
                        // counts as success.
                        int code = jsonObject.optInt("code");
                        if (code == -1) {// 超额了
                            coinManager.removeRecord(adItem);
                            ToastUtil.show("今天现金豆已领取完，请明天再来");
                            coinStep3Text.setText("领取超额");
                            step3ActionText.setText("领取超额");
                            // Keeps the 领取超额 label on later redraws, since updateStepUi checks
                            // this flag first.
                            step3Over = true;
                        } else {
                            ToastUtil.show(String.format("成功领取%d现金豆", coinRewards.get(2)));
                            coinManager.onAdChanged(adItem, 2, coinRewards.get(2));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin onSuccess:", response));
                }

                @Override
                public void onFailure(String response) {
                    android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin failed:", response));
                    // step3Retries starts at 1, so the first failure resends once with this same
                    // callback and the second failure shows the network toast.
                    if (step3Retries > 0) {
                        step3Retries--;
                        startCoinRequest(coinRewards.get(2), AdAction.APP_TRY_PLAY, this);
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载试玩重试");
                    } else {
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载试玩重试次数用完");
                        ToastUtil.show("领取失败，请检查网络");
                    }
                }
            });
        } else {
            {
                // Without a server commit the step-3 coins are granted locally right away.
                ToastUtil.show(String.format("成功领取%d现金豆", coinRewards.get(2)));
                coinManager.onAdChanged(adItem, 2, coinRewards.get(2));
            }
        }
    }

    private void finishStep2() {
        // Follows the same pattern as finishStep3, with reward index 1, APP_OPEN, step2Retries and
        // step2Over.
        if (needCommitCoin) {
            startCoinRequest(coinRewards.get(1), AdAction.APP_OPEN, new android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        int code = jsonObject.optInt("code");
                        if (code == -1) {// 超额了
                            coinManager.removeRecord(adItem);
                            ToastUtil.show("今天现金豆已领取完，请明天再来");
                            coinStep2Text.setText("领取超额");
                            step2ActionText.setText("领取超额");
                            step2Over = true;
                        } else {
                            ToastUtil.show(String.format("成功领取%d现金豆", coinRewards.get(1)));
                            coinManager.onAdChanged(adItem, 1, coinRewards.get(1));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin onSuccess:", response));
                }

                @Override
                public void onFailure(String response) {
                    android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin failed:", response));
                    if (step2Retries > 0) {
                        step2Retries--;
                        startCoinRequest(coinRewards.get(1), AdAction.APP_OPEN, this);
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载激活重试");
                    } else {
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载激活重试次数用完");
                        ToastUtil.show("领取失败，请检查网络");
                    }
                }
            });
        } else {
            {
                ToastUtil.show(String.format("成功领取%d现金豆", coinRewards.get(1)));
                coinManager.onAdChanged(adItem, 1, coinRewards.get(1));
            }
        }
    }

    public final void trackAdEvent(String eventType) {
        // adItem must not be null here; a null entity sends empty strings and false in place of
        // its three fields.
        StyleAdEntity ad = adItem.getEntity();
        String policyId = ad == null ? "" : ad.q;
        String packageName = ad == null ? "" : ad.g;
        boolean hasDownloadUrl = ad != null && !TextUtils.isEmpty(ad.j);
        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.reportAdStat(policyId, String.valueOf(4), eventType, packageName, hasDownloadUrl, null);
    }

    public final void startCoinRequest(int rewards, AdAction action, android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback callback) {
        // Each call generates a new random UUID, so a retry goes out with a different id from the
        // first attempt.
        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.uploadAdsResult(4, action, rewards, android.support.v7.recyclerview.extensions.ListAdapter.hw.a_2.c, UUID.randomUUID().toString(), "", callback);
    }

    /**
     * One retry budget per step; they are only decremented and are not reset anywhere in this
     * class.
     */
    public int step1Retries = 1;
    public int step2Retries = 1;
    public int step3Retries = 1;

    /** The fragment whose step-1 coin commit a CoinCommitCallback answers. */
    public static final class CommitHolder {
        public final CoinDownloadFragment fragment;

        public CommitHolder(CoinDownloadFragment fragment) {
            this.fragment = fragment;
        }
    }


    /**
     * Attached to the AdDownloader in onCreate; it moves the step to 2 when the download starts,
     * to 3 when it completes and to 4 when the install succeeds.
     */
    public DownloadListener2<StyleAdEntity> adListener = new DownloadListener2<StyleAdEntity>() {

        @Override
        public void onProgress(long id, StyleAdEntity ad, float progress) {
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyProgress(id, progress, adItem);
            // progress is a fraction, scaled to 0–100 by updateProgress.
            updateProgress(progress);
        }

        /**
         *    开始下载
         */
        @Override
        public void onDownloadStart(long id, StyleAdEntity ad) {
            updateStepUi(2);
            trackAdEvent("AD_APP_DOWNLOAD_START");
            coinManager.onDownloadStarted(adItem);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyState(id, adItem);
            // During the download the progress button replaces row 1; onComplete swaps them back.
            progressButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressButton, View.VISIBLE);
            step1Layout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(step1Layout, View.INVISIBLE);
            updateProgress(0.f);
        }

        @Override
        public void onFailed(long id, StyleAdEntity ad) {
            // A failed download only notifies the dispatcher: the step stays at 2 and the progress
            // button stays shown.
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyRemoved(id, adItem);
        }

        @Override
        public void onAlreadyInstalled(StyleAdEntity ad) {

        }

        @Override
        public void onAlreadyDownloaded(StyleAdEntity ad) {

        }

        /**
         *    下载完成
         */
        @Override
        public void onComplete(long id, StyleAdEntity ad, String path) {
            // After moving to step 3 the install starts at once; tapping row 1 while still at step
            // 3 starts it again.
            updateStepUi(3);

            ToastUtil.show(adItem.getSubtitle() + " 已经下载完成");

            trackAdEvent("AD_APP_DOWNLOAD_SUCCEED");
            coinManager.onDownloadFinished(adItem, path);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyStateWithMessage(id, adItem, path);
            ((AdDownloader) adController).handleInstall(ad);

            trackAdEvent("AD_APP_INSTALL_START");
            progressButton.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(progressButton, View.INVISIBLE);
            step1Layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(step1Layout, View.VISIBLE);
        }

        @Override
        public void onInstallSuccess(StyleAdEntity ad) {
            // The app is opened here but the step stays at 4; step 5 needs a tap on row 2.
            updateStepUi(4);

            coinManager.onInstalled(adItem);
            trackAdEvent("AD_APP_INSTALLED");
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyAdded(adItem);

            ((AdDownloader) adController).openApp(adItem.getEntity());
            trackAdEvent("AD_APP_ACTIVE");

            ((AdDownloader) adController).showAd(adItem.getEntity());
            // The step-1 coins are committed only after the install succeeds, not when the
            // download completes.
            finishStep1();
        }
    };

    private void finishStep1() {
        // Same pattern as the other steps, with reward index 0, APP_DOWNLOAD, step1Retries and
        // overLimit.
        if (needCommitCoin) {
            startCoinRequest(coinRewards.get(0), AdAction.APP_DOWNLOAD, new android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == -1) {// 超额了
                            coinManager.removeRecord(adItem);
                            ToastUtil.show("今天现金豆已领取完，请明天再来");
                            coinStep1Text.setText("领取超额");
                            step1ActionText.setText("领取超额");
                            // Once set, updateStepUi keeps showing 领取超额 on row 1 for every later
                            // step.
                            overLimit = true;
                        } else {
                            ToastUtil.show(String.format("成功领取%d现金豆", coinRewards.get(0)));
                            coinManager.onAdChanged(adItem, 0, coinRewards.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin onSuccess:", response));
                }

                @Override
                public void onFailure(String response) {
                    android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin failed:", response));
                    // With step1Retries at 1, one failed commit is resent once before the network
                    // toast.
                    if (step1Retries > 0) {
                        step1Retries--;
                        startCoinRequest(coinRewards.get(0), AdAction.APP_DOWNLOAD, this);
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载安装重试");
                    } else {
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载安装重试次数用完");
                        ToastUtil.show("领取失败，请检查网络");
                    }
                }
            });
        } else {
            {
                ToastUtil.show(String.format("成功领取%d现金豆", coinRewards.get(0)));
                coinManager.onAdChanged(adItem, 0, coinRewards.get(0));
            }
        }
    }

    private void updateProgress(float progress) {
        // The cast truncates: 0.375 becomes 37 and 0.999 becomes 99.
        progressButton.setProgress((int) (progress * 100));
    }
}
