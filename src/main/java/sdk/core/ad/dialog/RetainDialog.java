package sdk.core.ad.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Asks a user who closes a reward video early whether to watch on (the video goes on) or to give up
 * the reward (the page closes).
 */
public class RetainDialog extends DialogFragment {

    public interface RetainDialogListener {
        /** The user watches on. */
        default void onContinue() {
        }

        /** The user gives up the reward; the page closes after this. */
        default void onGiveUp() {
        }
    }

    public RetainDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage("看完视频才能领取奖励，确定要离开吗？")
                .setPositiveButton("继续观看", (dialog, which) -> {
                    if (listener != null) {
                        listener.onContinue();
                    }
                })
                .setNegativeButton("放弃奖励", (dialog, which) -> {
                    if (listener != null) {
                        listener.onGiveUp();
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                })
                .create();
    }
}
