package com.torrafen.elf.widget;

import android.content.Context;

import com.torrafen.elf.utils.ToastUtils;

/**
 * Short toast of a message (shown through ToastUtils).
 */
public class ToastHelper {

    public static void show(Context context, String message) {
        ToastUtils.showToast(context, message);
    }
}
