/*
 * Logs media player errors for the reward video and handles none of them.
 */
package app.coin.ad;

import android.media.MediaPlayer;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;

import com.to.tosdk.activity.view.ToRewardAdActivity;

public class RewardErrorListener implements MediaPlayer.OnErrorListener {
    public RewardErrorListener(ToRewardAdActivity activity) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.log("ToSdk", "onError", "what:" + what + " extra:" + extra);
        // Returning false tells MediaPlayer the error was not handled, so its OnCompletionListener
        // is called if one is set.
        return false;
    }
}
