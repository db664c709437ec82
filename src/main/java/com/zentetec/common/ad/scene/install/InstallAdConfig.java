package com.zentetec.common.ad.scene.install;

import android.app.Activity;
import android.text.TextUtils;

import com.android.internal.util.InterstitialAdActivity;
import com.zentetec.common.util.SceneStatistics;

import java.lang.ref.WeakReference;

/**
 * The install/uninstall outer-popup ad scene: whether it is on, which check it serves (own app or
 * others), where it was entered from, and the pop-up page that shows its ad.
 */
public final class InstallAdConfig {

    private static final InstallAdConfig INSTANCE = new InstallAdConfig();

    private volatile boolean enabled;
    private volatile boolean pendingShow;
    private volatile boolean showing;
    private String checkType = "othersCheck";
    private String entrance = "othersCheck";
    private WeakReference<Activity> activityRef;

    private InstallAdConfig() {
    }

    public static InstallAdConfig getInstance() {
        return INSTANCE;
    }

    /** Turned on once the user has finished one of the app's functions. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }

    public boolean isPendingShow() {
        return pendingShow;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        showing = activity != null;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        if (!showing && activityRef != null) {
            activityRef.clear();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** The ad key of the scene: the self-check key when the check is about this app. */
    public String getAdKey() {
        return TextUtils.equals(checkType, "selfCheck") || TextUtils.equals(entrance, "selfCheck")
                ? SceneStatistics.AD_KEY_SELF_CHECK : SceneStatistics.AD_KEY_DEFAULT;
    }

    /** True when the scene is on and an ad for it is loaded. */
    public boolean hasAd(Activity activity) {
        return enabled && InterstitialAdActivity.getLoadedAd(getAdKey()) != null;
    }

    /** Shows the scene's loaded ad in the pop-up page. */
    public void loadAd(Activity activity) {
        if (activity instanceof InterstitialAdActivity) {
            ((InterstitialAdActivity) activity).loadAd(getAdKey());
        }
    }

    /** The page's views are built: its ad can go in. */
    public void onViewsReady(Activity activity) {
        loadAd(activity);
    }
}
