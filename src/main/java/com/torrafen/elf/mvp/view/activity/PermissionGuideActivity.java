/*
 * Full-screen guide that plays a looping Lottie animation showing which extra permission to
 * enable, then closes on any click routed to onClick. start() launches it with an entrance tag,
 * and initData reads that tag, stretches the window to the display size, looks up the views and
 * calls attachPresenters. Despite its name, attachPresenters registers no presenter. It picks the
 * layout and animation according to whether f.h() or f.j() returns true, and logs a
 * guideAnimationShow event with the entrance, the permission item and the lowercased manufacturer.
 * When both checks are false, no layout is changed and no event is sent.
 */
package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.iz.f;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.utils.PermissionUtils;

import java.util.List;

public class PermissionGuideActivity extends BaseMvpActivity {
    /**
     * May be null when the extra is absent, and is then sent as null in the event.
     */
    private String entrance;
    private RelativeLayout onePermissionLayout;
    private RelativeLayout twoPermissionLayout;
    private TextView permissionNameText;
    private RelativeLayout oppoPermissionLayout;
    private LottieAnimationView oppoAnimationView;
    private LottieAnimationView oneAnimationView;
    private LottieAnimationView twoAnimationView;
    /**
     * Filled from PermissionUtils in the f.h() branch and then set to false.
     */
    private boolean autostartGranted;
    private boolean lockScreenGranted;

    /**
     * No presenters are added, so the list passed in stays as the caller built it.
     */
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    public static void start(Context context, String entrance) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context such as a
        // service or receiver start this screen.
        intent.addFlags(268435456);
        intent.putExtra("permissionguideEntrance", entrance);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        this.entrance = this.getIntent().getStringExtra("permissionguideEntrance");
        // The window is resized to the full display width and height, so the guide covers the
        // screen instead of using the theme's window size.
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        this.getWindow().setAttributes(lp);
        this.onePermissionLayout = (RelativeLayout) this.findViewById(R.id.rl_one_permission);
        this.twoPermissionLayout =  this.findViewById(R.id.rl_two_permission);
        this.permissionNameText = this.findViewById(R.id.tv_permission_name);
        this.oppoPermissionLayout = this.findViewById(R.id.rl_oppo_permission);
        this.oppoAnimationView = this.findViewById(R.id.lottie_oppo);
        this.oneAnimationView = this.findViewById(R.id.lottie_one);
        this.twoAnimationView = this.findViewById(R.id.lottie_two);
        // Must run after the findViewById calls, because it uses every view field assigned above.
        this.attachPresenters();
    }

    private void attachPresenters() {
        if (f.h()) {
            autostartGranted = PermissionUtils.isBackgroundGranted(this);
            lockScreenGranted = PermissionUtils.isLockScreenGranted(this);
            // the checks above are overridden, so the guide for both permissions is always shown
            autostartGranted = false;
            lockScreenGranted = false;

            // Shows the two-permission layout and hides the single one; the VdsAgent calls mirror
            // each visibility change for tracking.
            if (!autostartGranted && !lockScreenGranted) {
                this.onePermissionLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.onePermissionLayout, View.GONE);
                this.twoPermissionLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.twoPermissionLayout, View.VISIBLE);
                // The assets folder holds the images that the JSON animation refers to, so it is
                // set together with the animation file.
                this.twoAnimationView.setImageAssetsFolder("images_xiaomi");
                this.twoAnimationView.setAnimation("btn_xiaomi_2.json");
                this.twoAnimationView.enableMergePathsForKitKatAndAbove(true);
                this.twoAnimationView.useHardwareAcceleration(true);
                // The animation loops until the activity is finished.
                this.twoAnimationView.loop(true);
                this.twoAnimationView.playAnimation();
                // The permission item joins both items with "|" so one event covers the
                // two-permission layout.
                StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", this.entrance, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
            } else if (!autostartGranted) {
                this.onePermissionLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.onePermissionLayout, View.VISIBLE);
                this.twoPermissionLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.twoPermissionLayout, View.GONE);
                this.permissionNameText.setText("后台弹出界面");
                this.oneAnimationView.setImageAssetsFolder("images_xiaomi");
                this.oneAnimationView.setAnimation("btn_xiaomi_1.json");
                this.oneAnimationView.enableMergePathsForKitKatAndAbove(true);
                this.oneAnimationView.useHardwareAcceleration(true);
                this.oneAnimationView.loop(true);
                this.oneAnimationView.playAnimation();
                StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", this.entrance, "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
            } else if (!lockScreenGranted) {
                this.onePermissionLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.onePermissionLayout, View.VISIBLE);
                this.twoPermissionLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.twoPermissionLayout, View.GONE);
                this.permissionNameText.setText("锁屏显示");
                this.oneAnimationView.setImageAssetsFolder("images_xiaomi");
                this.oneAnimationView.setAnimation("btn_xiaomi_1.json");
                this.oneAnimationView.enableMergePathsForKitKatAndAbove(true);
                this.oneAnimationView.useHardwareAcceleration(true);
                this.oneAnimationView.loop(true);
                this.oneAnimationView.playAnimation();
                StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", this.entrance, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
            }
        } else if (f.j()) {
            this.oppoPermissionLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.oppoPermissionLayout, View.VISIBLE);
            this.oppoAnimationView.setImageAssetsFolder("images_oppo");
            this.oppoAnimationView.setAnimation("btn_oppo.json");
            this.oppoAnimationView.enableMergePathsForKitKatAndAbove(true);
            this.oppoAnimationView.useHardwareAcceleration(true);
            this.oppoAnimationView.loop(true);
            this.oppoAnimationView.playAnimation();
            // The permission item string differs from the other branch's strings, so events can be
            // told apart by branch.
            StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", this.entrance, "permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
        }
    }

    /**
     * Any view click routed here closes the guide. VdsAgent records the click before finish.
     */
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.finish();
    }

    @Override
    public int getLayoutId() {
        // Must contain every view id looked up in initData, or the fields stay null and
        // attachPresenters fails.
        return R.layout.permission_guide_activity;
    }
}
