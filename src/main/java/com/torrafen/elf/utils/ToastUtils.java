/*
 * Shows short toasts through one shared Toast that is created on the first call and then reused.
 * Its text changes only when the message differs from the last one shown. Each show is also passed
 * to VdsAgent, and empty or null messages are ignored.
 */
package com.torrafen.elf.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;

public class ToastUtils {
    protected static Toast toast = null;

    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static String lastMessage = "";

    public static void showToast(final int messageId) {
        showToast(AppContext.getContext(), AppContext.getContext().getString(messageId));
    }

    public static void showToast(final String message) {
        showToast(AppContext.getContext(), message);
    }

    public static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The toast is always built from the application context, whichever context is passed in.
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), "", Toast.LENGTH_SHORT);
            toast.setText(message);
            toast.show();
            VdsAgent.showToast(toast);
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if(message.equals(lastMessage)) {
                // A repeat of the last message is shown again only if the clock has moved forward
                // since the previous show.
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
                VdsAgent.showToast(toast);
            }
            lastShowTime = currentTime;
        }
    }
}
