/*
 * Plays a reward video ad held in the static adHolder, shows a countdown while the close button
 * stays hidden, and turns taps on the ad into either a web page or an app download. initView wires
 * up the downloader, reporter, views and video listeners, then reports the display. Download and
 * install callbacks from the downloader arrive through adListener, which reports events and
 * forwards state to the event dispatcher. onPause and onResume save and restore the video position
 * and pause and resume the countdown, and finish tears down the timer, handler and downloader. The
 * static helpers take the activity as their first argument so other classes can read or drive its
 * state.
 */
package com.to.tosdk.activity.view;

import app.coin.ad.BaseAdActivity;
import app.coin.ad.RewardCompletionListener;
import app.coin.ad.RewardCountdownTimer;
import app.coin.ad.RewardErrorListener;
import app.coin.ad.RewardPreparedListener;
import app.ad.download.AdDownloader;
import app.ad.download.DownloadAdController;
import app.util.CountdownTimer;
import app.coin.ToastUtil;

import android.net.Uri;
import android.os.Handler;
import android.support.v7.recyclerview.extensions.ListAdapter.v.c;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lib.tosdk.R;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.ad.b_2;
import com.to.tosdk.activity.web.ToWebViewActivity;
import com.to.tosdk.widget.ToCenterAdView;

public class ToRewardAdActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Shared by every instance and dereferenced without a check in initView, so it must be set
     * before the activity starts; finish removes its record from the item manager.
     */
    public static android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock adHolder;
    public CountdownTimer countDownTimer;
    public TextView bottomTitleView;
    public TextView bottomDescView;
    public TextView checkView;
    public ImageView closeView;
    public TextView countDownView;
    public ToCenterAdView centerView;
    public ImageView topIconView;
    public ImageView bottomIconView;
    /**
     * Set by bindAd once the countdown starts; the delayed check posted in initView reads it to
     * decide whether to show the close button.
     */
    public boolean countingDown;
    public VideoView videoView;
    public Handler uiHandler = new Handler();
    public DownloadAdController adManager;
    /**
     * Playback position in ms saved in onPause; zero means there is nothing to restore, and
     * onResume resets it after seeking.
     */
    public int savedPosition = 0;
    /**
     * When true, onResume leaves the video paused even if a position was saved; written through
     * setSuspended.
     */
    public boolean suspended;
    public android.support.v7.recyclerview.extensions.ListAdapter.interstitial.InterstitialAdManager reporter;

    /**
     * Receives download and install callbacks from the AdDownloader created in initView; depending
     * on the event, it reports a named event, notifies the reporter, forwards to the dispatcher
     * keyed by the download id, or does several of these.
     */
    public DownloadAdController.DownloadListener2 adListener = new DownloadAdController.DownloadListener2() {
        @Override
        public void onInstallSuccess(b_2 adEntity) {
            // A freshly installed app is opened at once, so the installed and active events are
            // reported together.
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            ((AdDownloader) adManager).openApp(entity);
            reportEvent(adHolder.getEntity(), "AD_APP_INSTALLED", getAdType());
            reportEvent(adHolder.getEntity(), "AD_APP_ACTIVE", getAdType());
            reporter.onInstalled(adHolder);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyAdded(adHolder);
        }

        @Override
        public void onAlreadyInstalled(b_2 adEntity) {
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            ((AdDownloader) adManager).openApp(entity);
            reportEvent(adHolder.getEntity(), "AD_APP_ACTIVE", getAdType());
            reporter.onActivated(adHolder);
        }

        @Override
        public void onAlreadyDownloaded(b_2 adEntity) {
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            ((AdDownloader) adManager).handleInstall(entity);
            reportEvent(adHolder.getEntity(), "AD_APP_INSTALL_START", getAdType());
        }

        @Override
        public void onProgress(long id, b_2 adEntity, float percent) {
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyProgress(id, percent, adHolder);
        }

        @Override
        public void onDownloadStart(long id, b_2 adEntity) {
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            reportEvent(adHolder.getEntity(), "AD_APP_DOWNLOAD_START", getAdType());
            reporter.onDownloadStarted(adHolder);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyState(id, adHolder);
        }

        @Override
        public void onFailed(long id, b_2 adEntity) {
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            // Tells the user the download failed and drops this download id from the dispatcher.
            ToastUtil.show("下载失败");
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyRemoved(id, adHolder);
        }

        @Override
        public void onComplete(long id, b_2 adEntity, String path) {
            StyleAdEntity entity = (StyleAdEntity) adEntity;
            ((AdDownloader) adManager).handleInstall(entity);
            reportEvent(adHolder.getEntity(), "AD_APP_DOWNLOAD_SUCCEED", getAdType());
            reportEvent(adHolder.getEntity(), "AD_APP_INSTALL_START", getAdType());
            reporter.onDownloadFinished(adHolder, path);
            android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdEventDispatcher.notifyStateWithMessage(id, adHolder, path);
        }
    };

    /**
     * Restarts the countdown for the given ad. Any running timer is cancelled first so two timers
     * never tick at once. 18000 ms with 1000 ms ticks gives 18 ticks. A null entity still starts
     * the timer but leaves the icons and texts unchanged.
     */
    public static void bindAd(ToRewardAdActivity activity, StyleAdEntity entity) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        // Once this is true, the delayed check in initView no longer shows the close button.
        activity.countingDown = true;

        activity.closeView.setVisibility(View.GONE);
        activity.countDownView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.countDownView, View.VISIBLE);

        activity.countDownTimer = new RewardCountdownTimer(activity, 18000L, 1000L, entity);
        activity.countDownTimer.start();

        if (entity != null) {
            new c().a(activity.topIconView, entity.i);
            new c().a(activity.bottomIconView, entity.i);
            activity.bottomTitleView.setText(entity.g);
            activity.bottomDescView.setText(entity.f);
            activity.checkView.setText(entity.h);
        }
    }

    /**
     * Makes the center card visible and binds the entity to it.
     */
    public static void showCenterView(ToRewardAdActivity activity, StyleAdEntity entity) {
        activity.centerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.centerView, View.VISIBLE);

        activity.centerView.setAd(entity);
    }

    public static boolean isCountingDown(ToRewardAdActivity activity) {
        return activity.countingDown;
    }

    /**
     * Returns the value it stored so callers can use it inline.
     */
    public static boolean setSuspended(ToRewardAdActivity activity, boolean suspended) {
        activity.suspended = suspended;
        return suspended;
    }

    public static ImageView getCloseView(ToRewardAdActivity activity) {
        return activity.closeView;
    }

    public static TextView getCountDownView(ToRewardAdActivity activity) {
        return activity.countDownView;
    }

    /**
     * Lets code holding only the activity reference take the same click path as the check button.
     */
    public static void performAdClick(ToRewardAdActivity activity) {
        activity.handleAdClick();
    }

    public static android.support.v7.recyclerview.extensions.ListAdapter.interstitial.InterstitialAdManager getReporter(ToRewardAdActivity activity) {
        return activity.reporter;
    }

    public static DownloadAdController getAdManager(ToRewardAdActivity activity) {
        return activity.adManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_activity_to_reward_video;
    }

    /**
     * Handles the ad click once the base class reports that permissions were granted.
     */
    @Override
    public void onPermissionsGranted() {
        handleAdClick();
    }

    /**
     * Ad type code passed to every reportEvent call here and to the downloader.
     */
    public int getAdType() {
        return 1;
    }


    @Override
    public void finish() {
        // Cleanup runs after super.finish: the timer is cancelled and all pending handler posts,
        // including the delayed close check, are dropped so none run after closing.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (adManager != null) {
            ((AdDownloader) adManager).release();
        }

        reportEvent(adHolder.getEntity(), "AD_CLOSE", getAdType());
        if (adHolder != null) {
            android.support.v7.recyclerview.extensions.ListAdapter.item.AdItemManager.SingletonHolder.INSTANCE.removeRecord(adHolder);
        }
    }

    @Override
    public void onResume() {
        // Resumes only when a position was saved and playback is not suspended. For example,
        // paused at 7300 ms, the video restarts and seeks to 7300, and savedPosition returns to 0
        // so a later resume without a pause does not seek back.
        if (savedPosition > 0 && videoView != null && !suspended) {
            videoView.start();
            videoView.seekTo(savedPosition);
            savedPosition = 0;
        }

        if (countDownTimer != null) {
            countDownTimer.resume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        if (videoView != null) {
            // The position is saved before pausing so onResume can continue from the same point.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }

        if (countDownTimer != null) {
            countDownTimer.pause();
        }

        super.onPause();
    }

    @Override
    public void initView() {
        // adHolder must already be set here; the downloader gets its source, entity and ad type
        // and reports back through adListener.
        adManager = new AdDownloader(this, adHolder.getAdSource(), adHolder.getEntity(), getAdType());
        ((AdDownloader) adManager).listener = adListener;
        reporter = android.support.v7.recyclerview.extensions.ListAdapter.interstitial.InterstitialAdManager.SingletonHolder.INSTANCE;

        centerView = findViewById(R.id.center_view);
        topIconView = findViewById(R.id.top_icon_iv);
        countDownView = findViewById(R.id.top_count_down_tv);

        bottomIconView = findViewById(R.id.bottom_icon_iv);
        bottomDescView = findViewById(R.id.bottom_desc_tv);
        bottomTitleView = findViewById(R.id.bottom_title_tv);

        checkView = findViewById(R.id.bottom_check_tv);
        closeView = findViewById(R.id.top_close_iv);
        closeView.setOnClickListener(this);
        checkView.setOnClickListener(this);

        // Show the close button after 5 s if the countdown has not started yet
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isCountingDown(ToRewardAdActivity.this)) {
                    closeView.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(countDownView, View.GONE);
                }
            }
        }, 5000L);

        videoView = findViewById(R.id.video_view);

        StyleAdEntity entity = adHolder.getEntity();
        // entity.l is parsed as the video URI; preparation, errors and completion are handled by
        // the reward listeners, which receive this activity.
        videoView.setVideoURI(Uri.parse(entity.l));
        videoView.setOnPreparedListener(new RewardPreparedListener(this, entity));
        videoView.setOnErrorListener(new RewardErrorListener(this));
        videoView.setOnCompletionListener(new RewardCompletionListener(this));
        videoView.start();

        centerView.setOnAdClickListener(new ToCenterAdView.OnAdClickListener() {

        });

        // Exposure is recorded with the downloader, then reported as a display event and to the
        // reporter.
        adManager.onAdExposed(adHolder.getEntity());
        reportEvent(adHolder.getEntity(), "AD_DISPLAY", getAdType());
        reporter.onShown(adHolder);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is recorded with the instrumentation agent before the check below, so ignored
        // clicks are recorded too.
        VdsAgent.onClick(this, v);
        // When this check returns true the click is ignored.
        if (android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a()) {
            return;
        }

        if (v.getId() == R.id.bottom_check_tv) {
            handleAdClick();

        } else if (v.getId() == R.id.top_close_iv) {
            // Before closing, the record for this ad is looked up and its callback, if one is
            // found, is notified with the holder; finish runs either way.
            android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock holder = adHolder;
            if (reporter != null) {
                android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord entry = reporter.findRecord(holder);
                if (entry != null) {
                    ((android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock.GestureStateListener) entry.callback).onPatternStart(holder);
                }
            }

            finish();
        }
    }

    /**
     * Opens the ad in a web view when entity.j is non-empty and otherwise asks the downloader to
     * start a download. The click is counted and reported only when the page opens or
     * startDownload returns true, so a refused download records no click. Does nothing when
     * adHolder is null.
     */
    public final void handleAdClick() {
        if (adHolder != null) {
            if (!TextUtils.isEmpty(adHolder.getEntity().j)) {
                adManager.onAdClicked(adHolder.getEntity());
                reporter.onClicked(adHolder);
                reportEvent(adHolder.getEntity(), "AD_CLICK", getAdType());
                // Started with the application context from AppContext rather than this activity.
                ToWebViewActivity.start(com.zentetec.common.AppContext.getContext(),
                        adHolder.getEntity().j);
            } else {
                boolean startDownload = ((AdDownloader) adManager).startDownload(adHolder.getEntity());
                if (startDownload) {
                    adManager.onAdClicked(adHolder.getEntity());
                    reporter.onClicked(adHolder);
                    reportEvent(adHolder.getEntity(), "AD_CLICK", getAdType());
                }
            }
        }
    }
}
