package com.zentetec.common.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.zentetec.common.AppContext;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** True when the app does not hold the runtime permission. */
    public static boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission)
                != PackageManager.PERMISSION_GRANTED;
    }
}
