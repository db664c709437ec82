package com.android.internal.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.sdk.R;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.util.ActivityLauncher;
import com.zentetec.common.util.SceneStatistics;

import java.util.Locale;
import java.util.Random;

public class UninstallCleanActivity extends InterstitialAdActivity implements View.OnClickListener,
        AdEventBus.AdEventListener, AdEventBus.AdLoadEventListener {

    String junkSize = "300MB";
    Random random = new Random();
    RelativeLayout uninstallDialogLayout, cleanAnimatorLayout;
    LottieAnimationView animationView;
    private TextView contentText;
    private int appCount;
    //applicationUninstallName
    private String appName;
    private TextView sizeText;
    boolean showBottomLayout;
    /**
     * showStyle 展示什么静态样式文案
     */
    int showStyle;

    public static void start(Context context, String name, int showStyle) {
        Intent intent = new Intent(context, UninstallCleanActivity.class);
        intent.putExtra("applicationUninstallName", name);
        intent.putExtra("showStyle", showStyle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.launch(context, intent, 31);
        SceneStatistics.report("uninstallClean", "page_fill", "start_activity");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_uninstall_software_layout;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        String name = intent.getStringExtra("applicationUninstallName");
        appCount = intent.getIntExtra("applicationUninstallNum", 1);
        showStyle = intent.getIntExtra("showStyle", 1);
        if (!TextUtils.isEmpty(name)) {
            this.appName = name;
            int junkSizeLevel = 0;
            junkSizeLevel += random.nextInt(2700) + 300;//300MB~2999MB
            //如果小于1000MB，以MB为单位
            if (junkSizeLevel < 1000) {
                this.junkSize = junkSizeLevel + "MB";
            } else {//不小于1000MB，以GB为单位
                float sizeReal = junkSizeLevel / 1000.0F;
                this.junkSize = String.format(Locale.getDefault(), "%.2fGB", sizeReal);
            }
            if (1 == showStyle) {
                contentContainer = findViewById(R.id.interstitialContainer);
                View bottomLayout = findViewById(R.id.bottom_layout);
                bottomLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottomLayout, View.GONE);
                View dialogLayout = findViewById(R.id.uninstall_dialog_rl);
                dialogLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(dialogLayout, View.VISIBLE);
                contentText = findViewById(R.id.content);
                if (appCount > 1) {
                    String content = "检测到您已卸载" + appCount + "款应用,共计存在" + this.junkSize + "垃圾，是否清理？";
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + String.valueOf(appCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + String.valueOf(appCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7 + String.valueOf(appCount).length() + 8, 7 + String.valueOf(appCount).length() + 8 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7 + String.valueOf(appCount).length() + 8, 7 + String.valueOf(appCount).length() + 8 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.setText(spannableString);
                } else {
                    String content = "检测到您已卸载" + appName + ",该应用还存在" + junkSize + "垃圾，是否清理？";
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7 + appName.length() + 7, 7 + appName.length() + 7 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7 + appName.length() + 7, 7 + appName.length() + 7 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.setText(spannableString);
                }
            } else {//底部banner广告
                contentContainer = findViewById(R.id.fl_ad_container_bottom);
                View bottomLayout = findViewById(R.id.bottom_layout);
                bottomLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
                View dialogLayout = findViewById(R.id.uninstall_dialog_rl);
                dialogLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dialogLayout, View.GONE);
                contentText = findViewById(R.id.tv_bottom_content);
                String content = "手机管家：存在" + junkSize + "垃圾数据，建议清理";
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 4 + 3, 4 + 3 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4 + 3, 4 + 3 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString);
            }
            //当前加载方式无广告，关闭加载条
            if (!InstallAdConfig.getInstance().hasAd(this)) {
                View loadingCenter = findViewById(R.id.ad_loading_center);
                loadingCenter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(loadingCenter, View.GONE);
                View loadingBottom = findViewById(R.id.ad_loading_bottom);
                loadingBottom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(loadingBottom, View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        TextView title = findViewById(R.id.title);
        title.setText("手机管家");

        animationView = findViewById(R.id.iv_clean);

        sizeText = findViewById(R.id.uninstall_size);
        uninstallDialogLayout = findViewById(R.id.uninstall_dialog_rl);
        cleanAnimatorLayout = findViewById(R.id.clean_animator_rl);

        findViewById(R.id.interstitialCancel).setOnClickListener(this);
        findViewById(R.id.clean_up).setOnClickListener(this);
        findViewById(R.id.tv_bottom_clean).setOnClickListener(this);
        findViewById(R.id.bottom_close).setOnClickListener(this);

        appName = getIntent().getStringExtra("applicationUninstallName");
        appCount = getIntent().getIntExtra("applicationUninstallNum", 1);
        showStyle = getIntent().getIntExtra("showStyle", 1);

        int junkSizeLevel = 0;
        junkSizeLevel += random.nextInt(2700) + 300;//300MB~2999MB
        //如果小于1000MB，以MB为单位
        if (junkSizeLevel < 1000) {
            this.junkSize = junkSizeLevel + "MB";
        } else {//不小于1000MB，以GB为单位
            float sizeReal = junkSizeLevel / 1000.0F;
            this.junkSize = String.format(Locale.getDefault(), "%.2fGB", sizeReal);
        }

        String fullName = SdkManager.getInstance().getConfig().getAppName();
        if (TextUtils.equals(fullName, appName)) {
            InstallAdConfig.getInstance().setEntrance("selfCheck");
        } else {
            InstallAdConfig.getInstance().setEntrance("othersCheck");
        }
        if (1 == showStyle) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_anim_color));
            View loadingCenter = findViewById(R.id.ad_loading_center);
            loadingCenter.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingCenter, View.VISIBLE);
            View loadingBottom = findViewById(R.id.ad_loading_bottom);
            loadingBottom.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingBottom, View.GONE);
            showBottomLayout = false;
            contentContainer = findViewById(R.id.interstitialContainer);
            View bottomLayout = findViewById(R.id.bottom_layout);
            bottomLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomLayout, View.GONE);
            View dialogLayout = findViewById(R.id.uninstall_dialog_rl);
            dialogLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dialogLayout, View.VISIBLE);
            contentText = findViewById(R.id.content);

            if (appCount > 1) {
                String content = "检测到您已卸载" + appCount + "款应用,共计存在" + junkSize + "垃圾，是否清理？";
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + String.valueOf(appCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + String.valueOf(appCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7 + String.valueOf(appCount).length() + 8, 7 + String.valueOf(appCount).length() + 8 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7 + String.valueOf(appCount).length() + 8, 7 + String.valueOf(appCount).length() + 8 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString);
            } else {
                String content = "检测到您已卸载" + appName + ",该应用还存在" + junkSize + "垃圾，是否清理？";
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7 + appName.length() + 7, 7 + appName.length() + 7 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7 + appName.length() + 7, 7 + appName.length() + 7 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString);
            }
        } else {//底部banner广告
            showBottomLayout = true;
            View loadingCenter = findViewById(R.id.ad_loading_center);
            loadingCenter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingCenter, View.GONE);
            View loadingBottom = findViewById(R.id.ad_loading_bottom);
            loadingBottom.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingBottom, View.VISIBLE);
            contentContainer = findViewById(R.id.fl_ad_container_bottom);
            View bottomLayout = findViewById(R.id.bottom_layout);
            bottomLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
            View dialogLayout = findViewById(R.id.uninstall_dialog_rl);
            dialogLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dialogLayout, View.GONE);
            contentText = findViewById(R.id.tv_bottom_content);
            String content = "手机管家：存在" + junkSize + "垃圾数据，建议清理";
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 4 + 3, 4 + 3 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4 + 3, 4 + 3 + junkSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
        }

        //当前加载方式无广告，关闭加载条
        if (!InstallAdConfig.getInstance().hasAd(this)) {
            View loadingCenter = findViewById(R.id.ad_loading_center);
            loadingCenter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingCenter, View.GONE);
            View loadingBottom = findViewById(R.id.ad_loading_bottom);
            loadingBottom.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingBottom, View.GONE);
        }
        SceneStatistics.report("outerPopupShow", "entrance", InstallAdConfig.getInstance().getEntrance(), "outeradFormat", "installClean", "outerFunctype", "othersCheck",
                "adScene", "uninstallClean");

        AdEventBus.addAdLoadEventListener(this);
        AdEventBus.addAdEventListener(this);

        InstallAdConfig.getInstance().loadAd(this);
    }

    @Override
    protected boolean showAd(Intent intent) {
        if (isFinishing()) {
            return false;
        }
        Object ad = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(this.adKey);
        if (ad instanceof android.support.v7.recyclerview.extensions.ListAdapter.ads4.NativeExpressAd
                || ad instanceof android.support.v7.recyclerview.extensions.ListAdapter.ads5.NativeAdController) {
            if (this.contentContainer != null) {
                this.contentContainer.setPadding(0, 0, 0, 0);
            }

            View cancel = this.cancelView;
            cancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cancel, View.GONE);
        }

        if (!super.showAd(intent)) {
            return false;
        }

        View loadingCenter = this.findViewById(R.id.ad_loading_center);
        if (loadingCenter != null) {
            loadingCenter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingCenter, View.GONE);
        }

        View loadingBottom = this.findViewById(R.id.ad_loading_bottom);
        if (loadingBottom != null) {
            loadingBottom.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingBottom, View.GONE);
        }

        return true;
    }

    @Override
    public void closeActivity() {
        if (this.isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= 21) {
                this.finishAndRemoveTask();
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void closeActivityCompat() {
        if (isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        AdEventBus.removeAdEventListener(this);
        AdEventBus.removeAdLoadEventListener(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (this.cancelView != null) {
            View cancel = this.cancelView;
            cancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cancel, View.GONE);
        }

        if (this.rootLayout != null) {
            View root = this.rootLayout;
            root.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(root, View.INVISIBLE);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.clean_up || v.getId() == R.id.tv_bottom_clean) {
            SceneStatistics.report("outerPopupClick", "entrance", InstallAdConfig.getInstance().getEntrance(), "outeradFormat", "installClean",
                    "outerFunctype", "othersCheck", "adScene", "uninstallClean");
            startCleanAnimation();
        } else if (v.getId() == R.id.interstitialCancel || v.getId() == R.id.bottom_close) {
            this.finish();
        }
    }

    private void startCleanAnimation() {
        RelativeLayout dialogLayout = uninstallDialogLayout;
        dialogLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(dialogLayout, View.GONE);
        View bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomLayout, View.GONE);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_anim_color));
        RelativeLayout animatorLayout = cleanAnimatorLayout;
        animatorLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(animatorLayout, View.VISIBLE);
        sizeText.setText(getString(R.string.uninstall_size, junkSize));
        animationView.bringToFront();
        animationView.setImageAssetsFolder("main_junk_lottie");
        animationView.setAnimation("garbage_collect.json");
        animationView.playAnimation();
        animationView.addAnimatorListener(new CleanAnimationListener(this));
    }

    @Override
    public int getLayoutResIdFromIntent(Intent intent) {
        return R.layout.ad_layout_install;
    }
}
