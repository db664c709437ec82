package com.android.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zentetec.common.sdk.R;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.util.StatusBarUtil;

public class LockSettingActivity extends AppCompatActivity {
  ImageView lockIconView;
  boolean isNightMode;
  int lockIconResId;

  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, LockSettingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT < 26) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setupWindow(getWindow());
    lockIconResId = android.support.v7.recyclerview.extensions.ListAdapter.fg.a_2.c().a();

    setContentView(R.layout.commercialize_ad_activity_lock_setting);
    lockIconView = findViewById(R.id.iv_lock_setting);
    isNightMode = android.support.v7.recyclerview.extensions.ListAdapter.fg.a_2.f();
    lockIconView.setImageResource(isNightMode ? lockIconResId : R.drawable.ad_ic_lock_button_off);

    lockIconView.setOnClickListener(new LockSwitchClickListener(this));
    findViewById(R.id.iv_loc_setting_back).setOnClickListener(new LockSettingBackListener(this));

    new SceneStatistics.AdStatisticBuilder().statistic("lockscreenSetPageShow");
  }

  private void setupWindow(Window window) {
    StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    StatusBarUtil.setLightStatusBar(this, true);
    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
  }
}
