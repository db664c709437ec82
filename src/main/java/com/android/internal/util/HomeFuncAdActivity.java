package com.android.internal.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.R;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.util.ActivityLauncher;
import com.zentetec.common.util.SceneStatistics;

import java.util.Random;

public class HomeFuncAdActivity extends InterstitialAdActivity
        implements android.support.v7.recyclerview.extensions.ListAdapter.ff.i.b_2 {

    String funcName;
    private int cleanType;
    private LottieAnimationView animView;
    private View scanningView;

    public static void startHomeFuncAd(int cleanType) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, HomeFuncAdActivity.class);
        intent.putExtra("fale_ad_owner", true);
        intent.putExtra("style_type", 2);
        intent.putExtra("ex_clean_type", cleanType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.launch(context, intent, 30);
    }

    @Override
    protected void initViews() {
        cleanType = getIntent().getIntExtra("ex_clean_type", 0);
        if (SdkManager.getInstance().wasRecentlyStarted()) {
            finish();
            return;
        }
        android.support.v7.recyclerview.extensions.ListAdapter.ff.a_2.F()
                .a((android.support.v7.recyclerview.extensions.ListAdapter.ff.i.b_2) this);
        if (isFinishing()) {
            return;
        }
        super.initViews();
        if (styleType == 2) {
            animView = findViewById(R.id.lottie_anim);
            animView.useHardwareAcceleration(true);
            animView.enableMergePathsForKitKatAndAbove(true);
            Random random = new Random();
            TextView titleView = findViewById(R.id.tv_title);
            TextView descView = findViewById(R.id.tv_desc);

            if (cleanType == 0) {
                animView.setImageAssetsFolder("clean");
                animView.setAnimation("home_clean.json");
                titleView.setText(R.string.home_tile_clean);
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        getString(R.string.home_desc_clean, random.nextInt(70) + 30));
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2900")), 2, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                descView.setText(ssb);
                funcName = "clean";
            } else if (cleanType == 1) {
                animView.setImageAssetsFolder("speed");
                animView.setAnimation("home_speed.json");
                titleView.setText(R.string.home_title_memory);
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        getString(R.string.home_desc_memory, (random.nextInt(15) + 65) + "%"));
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2900")), 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                descView.setText(ssb);
                funcName = "RAM";
            } else {
                animView.setImageAssetsFolder("battery");
                animView.setAnimation("home_battery.json");
                titleView.setText(R.string.home_title_battery);
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        getString(R.string.home_desc_battery, random.nextInt(6) + 1));
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2900")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                descView.setText(ssb);
                funcName = "battery";
            }
            SceneStatistics.report("homeFuncPopupShow", "homeFuncName", funcName);
            android.support.v7.recyclerview.extensions.ListAdapter.ff.a_2.F().B();

            animView.playAnimation();
            startScanAnimation();
        }

    }

    private void startScanAnimation() {
        int time = 267;
        scanningView = findViewById(R.id.rl_scanning);
        scanningView.animate().alpha(0).setDuration(time).setStartDelay(5066L)
                .setListener(new ScanFadeListener(this)).start();
    }

    @Override
    protected boolean showAd(Intent intent) {
        if (isFinishing()) {
            return false;
        }
        Object ad = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(this.adKey);
        if (ad instanceof android.support.v7.recyclerview.extensions.ListAdapter.ads4.NativeExpressAd
                || ad instanceof android.support.v7.recyclerview.extensions.ListAdapter.ads5.NativeAdController) {
            View cancel = this.cancelView;
            cancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cancel, View.GONE);
            if (styleType == 2) {
                //全屏广告
                ViewGroup container = findViewById(R.id.fl_ad_splash);
                View content = findViewById(R.id.rl_content);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(container, View.VISIBLE);
                    content.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(content, View.GONE);
                    contentContainer = container;
                }
            }
        } else if (styleType == 2) {
            if (ad != null) {
                postLayoutEnabled = true;
            }
            runDelayed(new AdDelayTask(this), (cancelDelaySeconds + 1) * 1000L);
        }
        if (!super.showAd(intent)) {
            if (styleType == 2) {//首页广告加载失败刷新广告
                android.support.v7.recyclerview.extensions.ListAdapter.ff.a_2.F().c(this);
            }
            return false;
        }

        if (this.findViewById(R.id.view_helper) != null) {
            View helper = findViewById(R.id.view_helper);
            helper.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper, View.VISIBLE);
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return styleType == 2 ? R.layout.commercialize_ad_activity_home_clean : R.layout.commercialize_ad_activity_unlock_2;
    }

    @Override
    protected int getLayoutResIdFromIntent(Intent intent) {
        int layoutId = intent.getIntExtra("layout_id", 0);
        if (layoutId == 0) {
            layoutId = R.layout.commercialize_ad_unlock_ad_view_2;
        }
        return layoutId;
    }

    @Override
    public void a(String key, android.support.v7.recyclerview.extensions.ListAdapter.ey.b_2 event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        android.support.v7.recyclerview.extensions.ListAdapter.ff.a_2.F()
                .b((android.support.v7.recyclerview.extensions.ListAdapter.ff.i.b_2) this);
        super.onDestroy();
        if (scanningView != null) {
            scanningView.animate().cancel();
        }
        if (animView != null) {
            animView.cancelAnimation();
        }
    }

    @Override
    public void finish() {
        if (this.cancelView != null) {
            View cancel = this.cancelView;
            cancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cancel, View.GONE);
        }
        if (this.rootLayout != null) {
            ViewGroup root = this.rootLayout;
            root.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(root, View.INVISIBLE);
        }
        super.finish();
        overridePendingTransition(R.anim.lockersdk_alpha_in, R.anim.lockersdk_alpha_out);
    }
}
