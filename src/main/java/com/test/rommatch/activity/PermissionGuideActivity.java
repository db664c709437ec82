/*
 * Shows a full-screen guide that tells the user which setting to turn on for a numeric permission
 * code, using a looping Lottie animation chosen by the code and by the d checks. showGuide maps
 * the code to a display label and posts an event through the am.a_2 call. It then either shows
 * PermissionGuideToast or launches this activity with the label and code stored in the "tips" and
 * "permission" extras. onCreate stretches the window to the display size and binds three layouts
 * and their animation views. handleIntent then reads the extras back, shows a layout, starts its
 * animation and sends a guideAnimationShow statistics event.
 */
package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.am.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.an.d;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionUtil;

public class PermissionGuideActivity extends AppCompatActivity {


    /**
     * Only codes 1, 2, 3, 31, 32 and 100 get a label. Code 31 has a label here but no case in
     * handleIntent, so its guide shows no animation.
     */
    public static void showGuide(int permission, Context context) {
        String permissionName = "";
        switch (permission) {
            case 2:
                String.format("%s，打开开关允许读取通知", com.blankj.utilcode.util.AppUtils.getAppName());
                permissionName = "通知栏";
                break;
            case 1:
                permissionName = "悬浮窗（在其他应用的上层显示）";
                break;
            case 32:
                permissionName = "锁屏显示";
                break;
            case 31:
                permissionName = "修改系统设置";
                break;
            case 3:
                permissionName = "自启动";
                break;
            case 100:
                permissionName = "后台弹出界面";
                break;
            default:
                break;
        }
        // Any code without a case here, such as 10 or 11, leaves the label empty and returns
        // before any event is posted or any UI is shown. As a result, handleIntent's case 11 can
        // only be reached by calling startGuide directly.
        if (TextUtils.isEmpty(permissionName)) {
            return;

        }
        // The event is posted before the branch, so it goes out whether the toast or the activity
        // is used.
        android.support.v7.recyclerview.extensions.ListAdapter.am.a_2.a(new b_2<>(-1, Integer.valueOf(permission)));

        // When d.c() is true, the toast is shown with the same label and code that startGuide
        // would put into the intent, and no activity is started.
        if (d.c()) {
            android.support.v7.recyclerview.extensions.ListAdapter.permission.PermissionGuideToast.show(permissionName, permission);
        } else {
            startGuide(context, permissionName, permission);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as an
     * application context, where startActivity would otherwise throw.
     */
    public static void startGuide(Context context, String permissionName, int permission) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", permissionName);
        intent.putExtra("permission", permission);
        context.startActivity(intent);
    }

    /**
     * These view fields are bound in onCreate, and handleIntent dereferences them without null
     * checks, so it must run only after the findViewById calls.
     */
    private TextView permissionNameText;

    /**
     * Each layout is paired with the animation view declared below it. handleIntent switches the
     * layouts' visibility per code and plays only the animation of the layout it shows.
     */
    private RelativeLayout wzaLayout;
    private LottieAnimationView wzaAnimationView;

    private RelativeLayout onePermissionLayout;
    private LottieAnimationView oneAnimationView;

    private RelativeLayout zqdPermissionLayout;
    private LottieAnimationView zqdAnimationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);

        // Copying the display's width and height into the window attributes makes the window cover
        // the whole display instead of keeping the size the theme or layout would give it.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = defaultDisplay.getWidth();
        params.height = defaultDisplay.getHeight();
        getWindow().setAttributes(params);

        permissionNameText = (TextView) findViewById(R.id.tv_permission_name);
        wzaLayout = (RelativeLayout) findViewById(R.id.rl_wza);
        wzaAnimationView = (LottieAnimationView) findViewById(R.id.lottie_wza);

        onePermissionLayout = (RelativeLayout)findViewById(R.id.rl_one_permission);
        oneAnimationView = (LottieAnimationView) findViewById(R.id.lottie_one);

        zqdPermissionLayout = (RelativeLayout)findViewById(R.id.rl_zqd_permission);
        zqdAnimationView = (LottieAnimationView) findViewById(R.id.lottie_zqd);

        // This call is placed last because handleIntent touches every view bound above.
        handleIntent(getIntent());
    }

    /**
     * title_s starts as "accessibility" and each handled case overwrites it. For an unhandled
     * code, including 0 when the extra is missing, no view changes, but the statistics event is
     * still sent with "accessibility" as the item.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {

            String title = intent.getStringExtra("tips");
            // The default is 0 when the extra is absent, and 0 matches no case.
            int permission = intent.getIntExtra("permission", 0);
            String title_s = "accessibility";
            switch (permission) {
                // Codes 100, 1 and 32 follow the same pattern. They hide the wza and zqd layouts,
                // show the single-animation layout with the passed label, and pick the asset
                // folder and animation file by testing d.d() first and then d.b(). When both
                // checks are false, the same assets as the d.d() branch are used.
                case 100:
                    wzaLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(wzaLayout, View.GONE);
                    onePermissionLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(onePermissionLayout, View.VISIBLE);
                    zqdPermissionLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(zqdPermissionLayout, View.GONE);

                    permissionNameText.setText(title);
                    title_s = "后台弹出";
                    if (d.d()) {
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                    } else if (d.b()) {
                        oneAnimationView.setImageAssetsFolder("images_xiaomi");
                        oneAnimationView.setAnimation("btn_xiaomi_1.json");
                    } else {
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                    }
                    // These settings are applied before playAnimation, so the first run already
                    // loops with merge paths and hardware acceleration enabled. loop(true) keeps
                    // the guide animating until the activity closes.
                    oneAnimationView.enableMergePathsForKitKatAndAbove(true);
                    oneAnimationView.loop(true);
                    oneAnimationView.useHardwareAcceleration(true);
                    oneAnimationView.playAnimation();
                    break;
                // Code 11 shows the wza layout but neither sets the label text nor touches zqd's
                // visibility, so both keep whatever the layout file defines.
                case 11:
                    wzaLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(wzaLayout, View.VISIBLE);
                    onePermissionLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(onePermissionLayout, View.GONE);

                    wzaAnimationView.setImageAssetsFolder("lottiewza");
                    wzaAnimationView.setAnimation("lottiewza.json");
                    wzaAnimationView.enableMergePathsForKitKatAndAbove(true);
                    wzaAnimationView.loop(true);
                    wzaAnimationView.useHardwareAcceleration(true);
                    wzaAnimationView.playAnimation();
                    title_s = "辅助功能(无障碍)";
                    break;
                case 1:
                    wzaLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(wzaLayout, View.GONE);
                    onePermissionLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(onePermissionLayout, View.VISIBLE);
                    zqdPermissionLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(zqdPermissionLayout, View.GONE);

                    permissionNameText.setText(title);
                    title_s = "float";
                    if (d.d()) {
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                    } else if (d.b()) {
                        oneAnimationView.setImageAssetsFolder("images_xiaomi");
                        oneAnimationView.setAnimation("btn_xiaomi_1.json");
                    } else {
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                    }
                    oneAnimationView.enableMergePathsForKitKatAndAbove(true);
                    oneAnimationView.loop(true);
                    oneAnimationView.useHardwareAcceleration(true);
                    oneAnimationView.playAnimation();
                    break;
                // Code 3 chooses its layout from the d checks. When d.d() or d.b() is true, the
                // zqd layout is shown with one of two different asset sets. Otherwise, the
                // single-animation layout is used with the same assets as the fallback of the
                // other codes, and in that branch zqd's visibility is left as the layout file sets
                // it.
                case 3:
                    wzaLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(wzaLayout, View.GONE);
                    permissionNameText.setText(title);
                    if(d.d()){
                        onePermissionLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(onePermissionLayout, View.GONE);
                        zqdPermissionLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(zqdPermissionLayout, View.VISIBLE);
                        zqdAnimationView.setImageAssetsFolder("images_oppo");
                        zqdAnimationView.setAnimation("btn_oppo.json");
                        zqdAnimationView.enableMergePathsForKitKatAndAbove(true);
                        zqdAnimationView.loop(true);
                        zqdAnimationView.useHardwareAcceleration(true);
                        zqdAnimationView.playAnimation();
                    } else if(d.b()){
                        onePermissionLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(onePermissionLayout, View.GONE);
                        zqdPermissionLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(zqdPermissionLayout, View.VISIBLE);
                        zqdAnimationView.setImageAssetsFolder("lottiewza");
                        zqdAnimationView.setAnimation("lottiewza.json");
                        zqdAnimationView.enableMergePathsForKitKatAndAbove(true);
                        zqdAnimationView.loop(true);
                        zqdAnimationView.useHardwareAcceleration(true);
                        zqdAnimationView.playAnimation();
                    } else {
                        onePermissionLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(onePermissionLayout, View.VISIBLE);
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                        oneAnimationView.enableMergePathsForKitKatAndAbove(true);
                        oneAnimationView.loop(true);
                        oneAnimationView.useHardwareAcceleration(true);
                        oneAnimationView.playAnimation();
                    }
                    // title_s is set once after the branch, so all three variants report "boot".
                    title_s = "boot";
                    break;
                case 32:
                    wzaLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(wzaLayout, View.GONE);
                    onePermissionLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(onePermissionLayout, View.VISIBLE);
                    zqdPermissionLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(zqdPermissionLayout, View.GONE);
                    permissionNameText.setText(title);
                    if (d.d()) {
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                    } else if (d.b()) {
                        oneAnimationView.setImageAssetsFolder("images_xiaomi");
                        oneAnimationView.setAnimation("btn_xiaomi_1.json");
                    } else {
                        oneAnimationView.setImageAssetsFolder("images_vivo");
                        oneAnimationView.setAnimation("btn_vivo1.json");
                    }
                    oneAnimationView.enableMergePathsForKitKatAndAbove(true);
                    oneAnimationView.loop(true);
                    oneAnimationView.useHardwareAcceleration(true);
                    oneAnimationView.playAnimation();
                    title_s = "锁屏显示";
                    break;
            }
            // The event is sent for every non-null intent, after the switch. The brand is
            // lowercased here, whereas PermissionListActivity sends Build.MANUFACTURER unchanged.
            // PermissionUtil.getTitle() fills the accessibility page entrance field.
            StatisticsAgent.onEvent("guideAnimationShow",
                new String[]{
                    "permissionguideEntrance", "PermitPopup",
                    "permissionItem", title_s,
                    "phoneBrand", Build.MANUFACTURER.toLowerCase(),
                    "accessibilityPageEntrance", PermissionUtil.getTitle()
                });
        }
    }


    /**
     * This handler only closes the guide. No result is set, so nothing is returned to whatever
     * opened it.
     */
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
