/*
 * When the reward video is prepared, logs its duration and binds the entity to the activity.
 */
package app.coin.ad;

import android.media.MediaPlayer;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;

import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToRewardAdActivity;

public class RewardPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ToRewardAdActivity activity;
    public final StyleAdEntity entity;

    public RewardPreparedListener(ToRewardAdActivity activity, StyleAdEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.log("ToSdk", "onPrepared", mp.getDuration());
        // The ad is bound only when no countdown is already running, so a repeated prepare does
        // not bind it again.
        if (!ToRewardAdActivity.isCountingDown(activity)) {
            ToRewardAdActivity.bindAd(activity, entity);
        }
    }
}
