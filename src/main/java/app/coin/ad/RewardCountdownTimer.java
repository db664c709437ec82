/*
 * Counts down the reward video's time left on the activity's countdown view. When time runs out,
 * it marks the activity suspended and swaps the countdown for the close view. It then shows the
 * center view for the entity, shows the ad through the downloader and sends onPatternCancel to the
 * record's callback.
 */
package app.coin.ad;

import android.view.View;
import android.widget.TextView;

import app.ad.download.AdDownloader;
import app.ad.download.DownloadAdController;

import app.util.CountdownTimer;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToRewardAdActivity;

public class RewardCountdownTimer extends CountdownTimer {
    public final ToRewardAdActivity activity;
    public final StyleAdEntity entity;

    public RewardCountdownTimer(ToRewardAdActivity activity, long millisInFuture, long countDownInterval, StyleAdEntity entity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the partial second, so 4999 ms shows "4".
        ToRewardAdActivity.getCountDownView(activity).setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        // Besides the view changes, the ad controller must be an AdDownloader and the entity a
        // b_2. Otherwise the casts below throw.
        ToRewardAdActivity.setSuspended(activity, true);
        ToRewardAdActivity.getCloseView(activity).setVisibility(View.VISIBLE);
        TextView countDownView = ToRewardAdActivity.getCountDownView(activity);
        countDownView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(countDownView, View.GONE);
        ToRewardAdActivity.showCenterView(activity, entity);
        DownloadAdController adController = ToRewardAdActivity.getAdManager(activity);
        ((AdDownloader) adController).showAd((com.tmsdk.module.ad.b_2) entity);
        android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord record =
                ToRewardAdActivity.getReporter(activity).findRecord(ToRewardAdActivity.adHolder);
        if (record != null) {
            ((android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock.GestureStateListener) record.callback).onPatternCancel(ToRewardAdActivity.adHolder);
        }
    }
}
