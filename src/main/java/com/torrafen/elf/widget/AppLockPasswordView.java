/*
 * Lock screen layout for one app: it shows that app's icon and label above a gesture pad, and
 * AppLockManager checks each finished pattern. A correct pattern or a back click is reported to an
 * OnAppLockListener. The child views exist only after inflation, so onFinishInflate wires them and
 * then applies any package name set earlier. After inflation, setPackageName applies a new name at
 * once, and reset restores the default icon and name.
 */
package com.torrafen.elf.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.wangnan.library.GestureLockView;
import com.torrafen.elf.R;

public class AppLockPasswordView extends RelativeLayout {
    private ImageView iconView;
    private TextView nameView;
    private GestureLockView lockView;

    private String packageName;
    private OnAppLockListener listener;

    public AppLockPasswordView(Context context) {
        super(context);
    }

    public AppLockPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLockPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);
        lockView = findViewById(R.id.lock_view);

        // Back clicks go through onBackClick so that VdsAgent sees the click before the listener
        // does.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        // onReset and onError are empty, so only a finished pattern passed to onStatus has any
        // effect.
        lockView.setGestureLockListener(new android.support.v7.recyclerview.extensions.ListAdapter.callback.StatusCallback() {
            @Override
            public void onStatus(String password) {
                // 验证成功
                if (android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager.getInstance().checkPassword(password)) {
                    // With no listener set, a correct pattern has no effect here.
                    if (listener != null) {
                        listener.onUnlock();
                    }
                } else {
                    // 验证错误后
                    lockView.a(600L);
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onError(String password) {

            }
        });
        refreshAppInfo();
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (listener != null) {
            listener.onBack();
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        refreshAppInfo();
    }

    private void refreshAppInfo() {
        // iconView stays null until onFinishInflate runs, so any earlier call does nothing, and so
        // does a call with an empty package name.
        if (iconView == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            Drawable icon = pm.getApplicationIcon(packageName);
            iconView.setImageDrawable(icon);

            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence name = pm.getApplicationLabel(applicationInfo);
            nameView.setText(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        // Before inflation lockView is null, and nothing is reset.
        if (lockView != null) {
            lockView.c();
            iconView.setImageResource(R.mipmap.icon_app);
            nameView.setText(R.string.app_name);
        }
    }

    public void setAppLockListener(OnAppLockListener listener) {
        this.listener = listener;
    }

    public interface OnAppLockListener {
        void onBack();
        void onUnlock();
    }
}
