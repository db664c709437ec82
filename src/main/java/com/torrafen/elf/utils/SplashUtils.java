package com.torrafen.elf.utils;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import com.zentetec.common.AppContext;

/**
 * Whether the splash may show the live-wallpaper guide: only while this app's wallpaper is not set.
 */
public class SplashUtils {

    public static boolean canShowGuide() {
        Context context = AppContext.getContext();
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info == null || !context.getPackageName().equals(info.getPackageName());
        } catch (Exception | LinkageError e) {
            // LinkageError: a host whose WallpaperManager can't load reads as no wallpaper set.
            return true;
        }
    }
}
