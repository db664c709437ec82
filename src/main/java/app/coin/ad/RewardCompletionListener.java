/*
 * When the reward video finishes playing, finds the record for the shared adHolder and tells its
 * callback the pattern ended.
 */
package app.coin.ad;

import android.media.MediaPlayer;

import com.to.tosdk.activity.view.ToRewardAdActivity;

public class RewardCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ToRewardAdActivity activity;

    public RewardCompletionListener(ToRewardAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord record =
                ToRewardAdActivity.getReporter(activity).findRecord(ToRewardAdActivity.adHolder);
        // Without a record nothing happens. The record's callback must be a GestureStateListener,
        // or the cast throws.
        if (record != null) {
            ((android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock.GestureStateListener) record.callback).onPatternEnd(ToRewardAdActivity.adHolder);
        }
    }
}
