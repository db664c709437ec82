package com.torrafen.elf.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.zentetec.common.AppContext;

/**
 * Device RAM figures in bytes, from ActivityManager.
 */
public class MemoryUtil {

    public static long getAvailableMemory() {
        return memoryInfo().availMem;
    }

    public static long getTotalMemory() {
        return memoryInfo().totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
