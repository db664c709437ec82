/*
 * Shows a long toast at the bottom of the screen that carries an animated guide for one permission
 * code. show inflates the guide layout, chooses from the code which panels are visible and which
 * Lottie animation plays, and logs a statistics event naming the permission item. The toast is
 * then kept in a static field so that dismiss can cancel it later. Both methods are static and
 * share only that field.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.permission;

import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.Utils;
import com.zentetec.common.AppContext;
import com.zentetec.statistics.StatisticsAgent;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionUtil;

public class PermissionGuideToast {
    /**
     * Most recently shown toast. dismiss cancels only this one.
     */
    private static Toast toast;

    public static void show(String permissionName, int code) {
        // Inflated with the application context and no parent, because the view goes into a toast
        // rather than an activity.
        View mRootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.activity_permission_guide, null);
        TextView titleTv = mRootView.findViewById(R.id.tv_permission_name);
        RelativeLayout wzaRl = mRootView.findViewById(R.id.rl_wza);
        LottieAnimationView wzaLav = mRootView.findViewById(R.id.lottie_wza);
        RelativeLayout oneRl = mRootView.findViewById(R.id.rl_one_permission);
        LottieAnimationView oneLav = mRootView.findViewById(R.id.lottie_one);
        RelativeLayout zqdRl = mRootView.findViewById(R.id.rl_zqd_permission);
        LottieAnimationView zqdLav = mRootView.findViewById(R.id.lottie_zqd);
        // Logged as the event's permission item. For a code outside the switch it stays empty, the
        // title is not set and the panels keep their layout defaults.
        String permissionItem = "";
        switch (code) {
            // Codes 32, 100, 1 and 3 show the single-step panel with the same looping asset
            // animation. They differ only in the logged item name.
            case 32:
                titleTv.setText(permissionName);
                wzaRl.setVisibility(View.GONE);
                oneRl.setVisibility(View.VISIBLE);
                zqdRl.setVisibility(View.GONE);
                oneLav.setImageAssetsFolder("images_vivo");
                oneLav.setAnimation("btn_vivo1.json");
                oneLav.loop(true);
                oneLav.enableMergePathsForKitKatAndAbove(true);
                oneLav.useHardwareAcceleration(true);
                oneLav.playAnimation();
                permissionItem = "锁屏显示";
                break;
            case 100:
                titleTv.setText(permissionName);
                wzaRl.setVisibility(View.GONE);
                oneRl.setVisibility(View.VISIBLE);
                zqdRl.setVisibility(View.GONE);
                oneLav.setImageAssetsFolder("images_vivo");
                oneLav.setAnimation("btn_vivo1.json");
                oneLav.loop(true);
                oneLav.enableMergePathsForKitKatAndAbove(true);
                oneLav.useHardwareAcceleration(true);
                oneLav.playAnimation();
                permissionItem = "后台弹出";
                break;
            case 1:
                wzaRl.setVisibility(View.GONE);
                oneRl.setVisibility(View.VISIBLE);
                zqdRl.setVisibility(View.GONE);
                titleTv.setText(permissionName);
                oneLav.setImageAssetsFolder("images_vivo");
                oneLav.setAnimation("btn_vivo1.json");
                oneLav.loop(true);
                oneLav.enableMergePathsForKitKatAndAbove(true);
                oneLav.useHardwareAcceleration(true);
                oneLav.playAnimation();
                permissionItem = "float";
                break;
            // Unlike the other single-step cases, this one leaves the rl_zqd panel's visibility as
            // laid out.
            case 3:
                wzaRl.setVisibility(View.GONE);
                titleTv.setText(permissionName);
                oneRl.setVisibility(View.VISIBLE);
                oneLav.setImageAssetsFolder("images_vivo");
                oneLav.setAnimation("btn_vivo1.json");
                oneLav.loop(true);
                oneLav.enableMergePathsForKitKatAndAbove(true);
                oneLav.useHardwareAcceleration(true);
                oneLav.playAnimation();
                permissionItem = "boot";
                break;
            // Shows only the rl_wza panel, which has its own animation folder and file. The title
            // text is not set here.
            case 11:
                wzaRl.setVisibility(View.VISIBLE);
                oneRl.setVisibility(View.GONE);
                zqdRl.setVisibility(View.GONE);
                wzaLav.setImageAssetsFolder("lottiewza");
                wzaLav.setAnimation("lottiewza.json");
                wzaLav.loop(true);
                wzaLav.enableMergePathsForKitKatAndAbove(true);
                wzaLav.useHardwareAcceleration(true);
                wzaLav.playAnimation();
                permissionItem = "accessibility";
                break;
        }
        // The manufacturer is lower-cased here, unlike the events in AutoStartHelper.
        StatisticsAgent.onEvent("guideAnimationShow",
                new String[]{"permissionguideEntrance", "PermitPopup", "permissionItem",
                permissionItem, "phoneBrand",  Build.MANUFACTURER.toLowerCase(), "accessibilityPageEntrance", PermissionUtil.getTitle()});
        toast = new Toast(AppContext.getContext());
        // Spans the full width at the bottom, raised by e.a(50f).
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, e.a(50f));
        toast.setMargin(0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(mRootView);
        toast.show();
    }

    public static void dismiss() {
        // The null check lets dismiss be called before any show.
        if (toast != null) {
            toast.cancel();
        }
    }
}
