/*
 * Shows a video ad whose app the user downloads, installs and activates to earn coins. initView
 * builds an AdDownloader for the static adInfo, attaches adListener to it and activatedListener to
 * both the bottom ad view and the guide view, then binds content and reports the display. Download
 * callbacks fan out to the singleton record manager, the event dispatcher and both views. On
 * activation the reward is either committed to the server, with one retry, or granted locally.
 * Closing is allowed only after the video completes and the ad is activated; otherwise a retain
 * dialog pauses playback, and finish releases the player and downloader and clears adInfo.
 */
package com.to.tosdk.activity.view;

import app.coin.ToastUtil;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import app.sdk.ad.model.AdAction;
import sdk.core.ad.config.AdConfig;
import sdk.core.ad.dialog.RetainDialog;
import app.coin.ad.BaseAdActivity;
import app.coin.ad.CoinAnimator;
import app.ad.download.AdDownloader;
import app.ad.download.DownloadAdController;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lib.tosdk.R;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.ad.b_2;
import com.to.tosdk.widget.AdGuideView;
import com.to.tosdk.widget.CoinBottomAdView;
import com.to.tosdk.widget.VideoLoadingView;
import com.to.tosdk.widget.VideoPlayer;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频广告页面：播放视频，下载并激活广告应用后领取现金豆
 */
public class ToCoinVideoAdActivity extends BaseAdActivity implements View.OnClickListener {

    public VideoPlayer videoPlayer;
    public CoinBottomAdView coinBottomAdView;

    public ImageView adIconView;
    public ImageView closeView;
    public VideoLoadingView loadingView;

    /**
     * Declared as the generic controller but created in initView as an AdDownloader, which the
     * casts to AdDownloader in this class rely on.
     */
    public DownloadAdController<StyleAdEntity> adManager;

    public AdGuideView adGuideView;
    public View videoOverlay;

    /**
     * Reward amounts read from the launching intent; this class reads only the first element and
     * passes the whole list to the bottom view, so the list must hold at least one value.
     */
    public List<Integer> coinCounts;
    /**
     * When true, activation commits the reward to the server; when false, the reward is shown and
     * recorded locally with no request.
     */
    public boolean needCommitCoin;

    /**
     * Retries left for the reward commit, kept for the life of this page: starting at 1, the first
     * failure resends and drops it to 0, and the second failure shows the network error toast.
     */
    public int retryCount = 1;

    /**
     * Same singleton instance that the download listener and the activation code reach through
     * SingletonHolder.
     */
    public android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager reporter = android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE;

    /**
     * Static ad shown by this page, read by initView, both listeners and showGuideView; it must be
     * set before this page starts and is cleared to null in finish.
     */
    public static android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock adInfo;

    /**
     * Attached to the AdDownloader in initView. Each callback casts the entity to StyleAdEntity,
     * updates the record manager and event dispatcher with adInfo, and forwards to whichever of
     * the two views exists.
     */
    public DownloadAdController.DownloadListener2 adListener = new DownloadAdController.DownloadListener2() {
        public android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager adItemManager = android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE;

        @Override
        public void onInstallSuccess(b_2 entity) {
            StyleAdEntity adEntity = (StyleAdEntity) entity;

            reportEvent(adEntity, "AD_APP_INSTALLED", getAdPosition());

            adItemManager.onInstalled(adInfo);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyAdded(adInfo);

            if (coinBottomAdView != null) {
                coinBottomAdView.onInstalled(adEntity);
            }

            if (adGuideView != null) {
                adGuideView.onInstalled(adEntity);
            }
        }

        @Override
        public void onComplete(long id, b_2 adEntity, String url) {
            StyleAdEntity stEntity = (StyleAdEntity) adEntity;

            reportEvent(stEntity, "AD_APP_DOWNLOAD_SUCCEED", getAdPosition());

            adItemManager.onDownloadFinished(adInfo, url);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyStateWithMessage(id, adInfo, url);

            if (coinBottomAdView != null) {
                coinBottomAdView.onDownloadSuccess(id, stEntity, url);
            }
            if (adGuideView != null) {
                adGuideView.onDownloadSuccess(id, stEntity, url);
            }

            ((AdDownloader) adManager).handleInstall(stEntity);

            // Reported after handleInstall is called, so the download-succeeded event always
            // precedes install-start for this download.
            reportEvent(stEntity, "AD_APP_INSTALL_START", getAdPosition());
        }

        @Override
        public void onDownloadStart(long id, b_2 entity) {
            StyleAdEntity adEntity = (StyleAdEntity) entity;

            adItemManager.onDownloadStarted(adInfo);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyState(id, adInfo);

            reportEvent(adEntity, "AD_APP_DOWNLOAD_START", getAdPosition());

            // The guide overlay appears on download start only when the config flag allows it;
            // otherwise only the bottom view tracks this download.
            if (adGuideView != null && AdConfig.Guide.showOnDownload) {
                adGuideView.onDownloadStart(id, adEntity);
                showGuideView(ToCoinVideoAdActivity.this);
            }

            if (coinBottomAdView != null) {
                coinBottomAdView.onDownloadStart(id, adEntity);
            }
        }

        @Override
        public void onProgress(long id, b_2 entity, float progress) {
            StyleAdEntity adEntity = (StyleAdEntity) entity;

            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyProgress(id, progress, adInfo);

            if (coinBottomAdView != null) {
                coinBottomAdView.onDownloadProgress(id, adEntity, progress);
            }

            if (adGuideView != null) {
                adGuideView.onDownloadProgress(id, adEntity, progress);
            }
        }

        @Override
        public void onFailed(long id, b_2 entity) {
            StyleAdEntity adEntity = (StyleAdEntity) entity;
            // A failed download shows a toast and removes the task from the dispatcher; the record
            // manager and the views are not told.
            ToastUtil.show("下载失败");
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyRemoved(id, adInfo);
        }

        @Override
        public void onAlreadyInstalled(b_2 entity) {
            StyleAdEntity adEntity = (StyleAdEntity) entity;
        }

        @Override
        public void onAlreadyDownloaded(b_2 entity) {
            StyleAdEntity adEntity = (StyleAdEntity) entity;
        }
    };


    /**
     * Registered on both the guide view and the bottom view, so activation reported by either
     * updates both views before the reward step.
     */
    public ActivatedListener activatedListener = new ActivatedListener() {
        public void onActivated() {
            if (adGuideView != null) {
                adGuideView.onActivated();
            }

            if (coinBottomAdView != null) {
                coinBottomAdView.onActivated();
            }

            if (needCommitCoin) {
                requestActivation(coinCounts.get(0), AdAction.VIDEO_INSTALL, new android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optInt gives 0 when "code" is missing, so only an explicit -1 takes
                            // the daily-limit branch; any other value, including an absent code,
                            // counts as granted.
                            final int errorCode = object.optInt("code");
                            if (errorCode == -1) {
                                // 今天现金豆已经领完
                                android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord callback = android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE.findRecord(adInfo);
                                // The stored record's callback is cast to GestureLockListener to
                                // reset the lock; with no record the reset is skipped but the
                                // finished message still shows.
                                if (callback != null) {
                                    ((android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock.GestureLockListener) callback.callback).onLockReset(adInfo);
                                }

                                showCoinsFinished();
                            } else {
                                // 领取成功
                                showCoinGrantedToast();

                                android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE.onAdChanged(adInfo, 0, coinCounts.get(0));
                            }
                        } catch (JSONException e) {
                            // A malformed response only prints the stack trace, with no toast or
                            // record update, but the response is still logged below.
                            e.printStackTrace();
                        }
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config",
                                android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin onSuccess:", response));
                    }

                    @Override
                    public void onFailure(String error) {
                        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config",
                                android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin onFailure:", error));

                        if (retryCount > 0) {
                            // Passing this same callback means a second failure lands here again,
                            // now with retryCount at 0; requestActivation creates a fresh random
                            // id for the resend.
                            requestActivation(coinCounts.get(0), AdAction.VIDEO_INSTALL, this);
                            retryCount--;
                            android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "视频激活重试请求");
                        } else {
                            android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "视频激活重试次数用完");

                            ToastUtil.show("领取失败，请检查网络");
                        }
                    }
                });
            } else {
                // 领取成功
                showCoinGrantedToast();

                // Without a server commit the reward is shown and recorded right away.
                android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE.onAdChanged(adInfo, 0, coinCounts.get(0));
            }

            // Reported as soon as activation is handled, without waiting for the server result of
            // the commit.
            reportEvent(adInfo.getEntity(), "AD_APP_ACTIVE", getAdPosition());

            reporter.onActivated(adInfo);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.to_activity_coin_video_ad;
    }

    @Override
    public void initView() {
        // adManager and its listener must exist before setupContent binds the downloader into the
        // bottom view, and before onAdExposed, so download events reach this page.
        adManager = new AdDownloader(this, adInfo.getAdSource(), adInfo.getEntity(), getAdPosition());
        ((AdDownloader) adManager).listener = adListener;

        // getIntegerArrayListExtra returns null when the extra is absent, and the later get(0)
        // calls need a non-empty list, so the launcher must supply it.
        coinCounts = getIntent().getIntegerArrayListExtra("intent_key_coin_count");
        needCommitCoin = getIntent().getBooleanExtra("intent_key_need_commit_coin", false);

        videoPlayer = findViewById(R.id.video_player);
        coinBottomAdView = findViewById(R.id.coin_bottom_ad_view);

        adIconView = findViewById(R.id.iv_ad_icon);

        closeView = findViewById(R.id.iv_close);
        loadingView = findViewById(R.id.video_loading_view);

        closeView.setOnClickListener(this);
        // An empty listener, so no video events are handled here; completion is checked through
        // isCompleted when the close button is tapped.
        videoPlayer.setVideoListener(new VideoPlayer.VideoListener() {});

        adGuideView = findViewById(R.id.ad_guide_view);
        videoOverlay = findViewById(R.id.v_video_overlay);

        // Both views share one activation listener, set before setupContent binds the bottom view.
        adGuideView.setAdActivatedListener(activatedListener);
        coinBottomAdView.setActivatedListener(activatedListener);

        setupContent();

        // Exposure, the display report and the shown record happen once per initView, after every
        // view is bound.
        adManager.onAdExposed(adInfo.getEntity());
        reportEvent(adInfo.getEntity(), "AD_DISPLAY", getAdPosition());
        reporter.onShown(adInfo);
    }

    public void setupContent() {
        // 设置视频源
        videoPlayer.setVideoSource(adInfo.getEntity().l);
        // 设置底部广告
        coinBottomAdView.bind(adManager, adInfo.getEntity(), coinCounts, needCommitCoin);
        // 设置图标
        new android.support.v7.recyclerview.extensions.ListAdapter.v.c().a(adIconView, adInfo.getImageUrl());

        loadingView.start();
    }

    /**
     * %d is filled with the first coin count, formatted with the default locale.
     */
    public void showCoinGrantedToast() {
        ToastUtil.show(String.format("成功领取%d现金豆", coinCounts.get(0)));
    }

    /**
     * Shown when the server answers with code -1; updates the toast, the bottom view and the guide
     * view together.
     */
    public void showCoinsFinished() {
        ToastUtil.show("今天现金豆已领取完，请明天再来");
        coinBottomAdView.showCoinsFinished();
        adGuideView.showCoinsFinished();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void finish() {
        // The parent finish runs first; the player and the downloader are released after it.
        super.finish();
        if (videoPlayer != null) {
            videoPlayer.release();
        }

        if (adManager != null) {
            ((AdDownloader) adManager).release();
        }

        // Reporting the close and removing the record need adInfo, which is set to null just
        // below, so a repeated finish skips both steps.
        if (null != adInfo) {
            reportEvent(adInfo.getEntity(), "AD_CLOSE", getAdPosition());
            android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE.removeRecord(adInfo);
        }

        adInfo = null;
    }


    /**
     * Position value sent with this page's reports; onClick and requestActivation pass the same
     * value 3 directly.
     */
    public int getAdPosition() {
        return 3;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_close) {
            // Closing right away needs both conditions: the bottom view activated and the video
            // played to the end.
            if (coinBottomAdView.isActivated() && videoPlayer.isCompleted()) {
                // Before closing, the record's callback, cast to GestureLockListener, starts the
                // lock for this ad.
                android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord callback = android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE.findRecord(adInfo);
                if (callback != null) {
                    ((android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock.GestureLockListener) callback.callback).onLockStart(adInfo);
                }
                finish();
            } else {
                // Playback pauses while the retain dialog is up and resumes only through
                // onContinue.
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }

                // 挽留弹窗
                RetainDialog retainDialog = new RetainDialog();
                retainDialog.listener = retainDialogListener;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentTransaction addTransaction = transaction.add(retainDialog, "to_retain_dialog");
                VdsAgent.onFragmentTransactionAdd(transaction, retainDialog, "to_retain_dialog", addTransaction);
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, at the cost of the transaction possibly being lost on restore.
                addTransaction.commitAllowingStateLoss();

                reportEvent(adInfo.getEntity(), "AD_SHOW_RETAIN_DIALOG", 3);
            }
        }
    }

    /**
     * Only continuing is handled: it resumes the player that onClick paused before showing the
     * dialog.
     */
    public RetainDialog.RetainDialogListener retainDialogListener = new RetainDialog.RetainDialogListener() {
        @Override
        public void onContinue() {
            if (videoPlayer != null) {
                videoPlayer.resume();
            }
        }
    };

    /**
     * Static helper that takes the activity explicitly; it shows the overlay, binds the guide view
     * to the same downloader, the first coin count and the commit flag, and posts CoinAnimator so
     * it runs later on the UI thread's message queue.
     */
    public static void showGuideView(ToCoinVideoAdActivity activity) {
        View videoOverlay = activity.videoOverlay;
        videoOverlay.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(videoOverlay, View.VISIBLE);
        activity.adGuideView.bind(activity.adManager, adInfo.getEntity(), activity.coinCounts.get(0), activity.needCommitCoin);
        activity.adGuideView.post(new CoinAnimator(activity));
    }

    /**
     * Uploads the ad result with position 3, the given action and coin count, plus a new random
     * UUID on each call; the outcome returns through callback.
     */
    public final void requestActivation(int coinCount, AdAction action, android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback callback) {
        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.uploadAdsResult(3, action, coinCount,
                android.support.v7.recyclerview.extensions.ListAdapter.hw.a_2.c, UUID.randomUUID().toString(), "", callback);
    }

    @Override
    public void onPermissionsGranted() {
        if (coinBottomAdView != null) {
            coinBottomAdView.onPermissionDenied();
        }
    }

    /**
     * Implemented by activatedListener and registered on both the guide view and the bottom view
     * in initView.
     */
    public interface ActivatedListener {
        void onActivated();
    }
}
