package com.torrafen.elf.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.torrafen.elf.bean.event.PackageStateEvent;

/**
 * Notice pushed by the server or the strategy (e.g. "service paused"). While its event is enabled
 * it can't be dismissed and its button closes the page; show(activity, tag) takes it away again.
 */
public class PushDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BLOCKING = "blocking";

    public static void show(FragmentActivity activity, PackageStateEvent event, String tag) {
        if (activity == null || activity.isFinishing() || event == null) {
            return;
        }
        show(activity, tag);
        PushDialog dialog = new PushDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, event.getPackageName());
        args.putBoolean(KEY_BLOCKING, event.isEnabled());
        dialog.setArguments(args);
        dialog.setCancelable(!event.isEnabled());
        activity.getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** Dismisses the dialog shown under this tag, if any. */
    public static void show(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (shown instanceof PushDialog) {
            ((PushDialog) shown).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final boolean blocking = args != null && args.getBoolean(KEY_BLOCKING);
        return new AlertDialog.Builder(getActivity())
                .setMessage(args == null ? "" : args.getString(KEY_MESSAGE))
                .setPositiveButton("确定", (d, which) -> {
                    if (blocking && getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
