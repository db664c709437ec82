package com.torrafen.elf.mvp.view.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.c;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.zennora.elf.wallpaper.LiveWallpaperService;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.base.BaseMvpActivity;

import java.util.List;

/**
 * Page that asks the user to set the app's live wallpaper. In force mode the back key does
 * nothing.
 */
public class WallpaperPreviewActivity extends BaseMvpActivity {
    @BindView(R.id.iv_cur_wallpaper)
    ImageView ivCurWallpaper;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.lottie_wallpaper)
    LottieAnimationView lottieAnimationView;
    private boolean forceMode;
    private boolean resultReceived;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_preview;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is read before super.onCreate, so it is set before anything the base class
        // runs.
        forceMode = getIntent().getBooleanExtra("force", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Ad install stays off while this page shows. It is turned on only around the system
        // wallpaper picker and turned off again when the picker's result comes back.
        MyApplication.getInstance().setAdInstallEnabled(false);
        StatisticsAgent.onEvent("DwallpaperSetPageShow");
        Bitmap bitmap = d.a().a(getApplicationContext());
        // A null bitmap leaves the layout's default image in place.
        if (bitmap != null) {
            ivCurWallpaper.setImageBitmap(bitmap);
        }
        lottieAnimationView.setImageAssetsFolder("wallpaper_images");
        lottieAnimationView.setAnimation("wallpaper.json");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        lottieAnimationView.playAnimation();
    }

    @OnClick(R.id.tv_setting)
    public void onSettingClick() {
        StatisticsAgent.onEvent("DwallpaperSetBtnClick");
        d.a().a(new c(null, e.f()));
        d.a().a(2);
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(),
                LiveWallpaperService.class.getCanonicalName()));

        try {
            resultReceived = false;
            MyApplication.getInstance().setAdInstallEnabled(true);
            // Request code 10 must match the check in onActivityResult.
            startActivityForResult(intent, 10);
            showWallpaperGuideToast();
            // If no result has arrived after 4 seconds and the page still exists, the guide toast
            // is shown a second time, because a LENGTH_LONG toast is gone by then.
            ThreadPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!resultReceived && !isDestroyed()) {
                        showWallpaperGuideToast();
                    }
                }
            }, 4000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // In force mode back is swallowed, so the back key never closes this page.
        if (!forceMode) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            MyApplication.getInstance().setAdInstallEnabled(false);
            // Either RESULT_OK or d.b(this) counts as success. Only success enables SdkManager and
            // closes the page. A failure disables it and leaves the page open for another try.
            if (resultCode == RESULT_OK || d.b(this)) {
                // did set live wallpaper
                StatisticsAgent.onEvent("DwallpaperSetResult", new String[]{"success", "true"});
                SdkManager.getInstance().setEnabled(true);
                finish();
            } else {
                StatisticsAgent.onEvent("DwallpaperSetResult", new String[]{"success", "false"});
                SdkManager.getInstance().setEnabled(false);
            }
            // Set for any result on code 10, so the delayed second toast is skipped.
            resultReceived = true;
        }
    }

    /**
     * Only the most recent toast is kept, and each call replaces it.
     */
    private static Toast toast;

    public static void showWallpaperGuideToast() {
        View root = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_wallpaper_guide, null);
        LottieAnimationView lottieOne = root.findViewById(R.id.lottie_one);
        lottieOne.setImageAssetsFolder("main_guide_lottie");
        lottieOne.setAnimation("main_guide.json");
        lottieOne.enableMergePathsForKitKatAndAbove(true);
        lottieOne.loop(true);
        lottieOne.setRepeatMode(LottieDrawable.RESTART);
        lottieOne.playAnimation();
        toast = new Toast(AppContext.getContext());
        // The toast sits at the bottom at full width, raised by e.a(50.0F).
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, e.a(50.0F));
        toast.setMargin(0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(root);
        toast.show();
        VdsAgent.showToast(toast);
    }

}
