package com.torrafen.elf.mvp.view.floatmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torrafen.elf.R;
import com.torrafen.elf.widget.AppLockPasswordView;
import com.zentetec.common.AppContext;

/**
 * Overlays shown over other apps: the app-lock pad for a locked app in front (until it is
 * unlocked, for as long as that app stays in front), and the float menu's visibility.
 */
public class FloatMenuManager {

    private static FloatMenuManager instance;

    private View lockLayout;
    private AppLockPasswordView passwordView;
    private String foregroundPackage;
    private String unlockedPackage;

    public static FloatMenuManager getInstance() {
        if (instance == null) {
            instance = new FloatMenuManager();
        }
        return instance;
    }

    /** Records the app in front; leaving an unlocked app locks it again. */
    public void showPackage(String packageName) {
        if (!TextUtils.equals(foregroundPackage, packageName)) {
            foregroundPackage = packageName;
            if (!TextUtils.equals(unlockedPackage, packageName)) {
                unlockedPackage = null;
            }
        }
    }

    /** Covers the app in front with the lock pad unless it was unlocked while in front. */
    public void showLock(String packageName) {
        if (TextUtils.equals(unlockedPackage, packageName)) {
            return;
        }
        Context context = AppContext.getContext();
        if (lockLayout == null) {
            lockLayout = LayoutInflater.from(context).inflate(R.layout.layout_app_lock_password, null);
            passwordView = lockLayout.findViewById(R.id.password_view);
            passwordView.setAppLockListener(new AppLockPasswordView.OnAppLockListener() {
                @Override
                public void onBack() {
                    hide();
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getContext().startActivity(home);
                }

                @Override
                public void onUnlock() {
                    unlockedPackage = foregroundPackage;
                    hide();
                }
            });
        }
        passwordView.setPackageName(packageName);
        if (lockLayout.getParent() == null) {
            com.torrafen.elf.utils.FloatWindowManager.addView(lockLayout, overlayParams());
        }
    }

    public void hide() {
        if (lockLayout != null && lockLayout.getParent() != null) {
            passwordView.reset();
            com.torrafen.elf.utils.FloatWindowManager.removeViewImmediate(lockLayout);
        }
    }

    /** Whether the float ball may show (true while the user is outside the app's own pages). */
    public void setMenuVisible(boolean visible) {
        FloatBallManager.getInstance().animateBall(visible);
    }

    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }
}
