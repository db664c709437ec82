/*
 * Full-screen guide that loops a Lottie animation and closes when the user taps the close icon or
 * the help area. The status-bar adjustment runs at creation and again on each configuration
 * change. The activity also serves as a plain click listener that reports each click to the
 * tracking agent before finishing.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.g;
import com.zentetec.common.app.BaseActivity;
import com.torrafen.elf.R;

public class PermissionGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.rl_guide_content) RelativeLayout rlGuideContent;
    @BindView(R.id.status_bar_view) View statusBarView;
    @BindView(R.id.view_help) View viewHelp;
    @BindView(R.id.lottie_sz) LottieAnimationView lottieSz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_guide);
        // Binding must come before adjustStatusBar, which reads statusBarView from a bound field.
        ButterKnife.bind(this);
        adjustStatusBar();
        g.a(this).a();
        // The animation's images are looked up in the guide_sz assets folder.
        lottieSz.setImageAssetsFolder("guide_sz");
        lottieSz.setAnimation("guide_sz.json");
        // The animation loops forever and restarts from its first frame each time. lottieSz.cancelAnimation() is
        // called in onDestroy before super.
        lottieSz.setRepeatMode(ValueAnimator.RESTART);
        lottieSz.setRepeatCount(ValueAnimator.INFINITE);
        lottieSz.playAnimation();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.iv_close, R.id.view_help})
    public void onViewClicked(View view) {
        finish();
    }

    private void adjustStatusBar() {
        // When the view is missing, the status bar is left unadjusted.
        if (statusBarView != null) {
            g.a(this, new View[]{statusBarView});
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustStatusBar();
    }

    @Override
    protected void onDestroy() {
        lottieSz.cancelAnimation();
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
    }
}
