/*
 * ButterKnife binding for WifiSpeedFunctionViewHolder. Its constructor assigns each annotated
 * field from the item's root view, and unbind nulls those fields again. It is created by
 * ButterKnife.bind in the base holder's constructor, so the fields are ready before the subclass
 * constructor body uses them.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class WifiSpeedFunctionViewHolder_ViewBinding implements Unbinder {
    private WifiSpeedFunctionViewHolder target;

    @UiThread
    public WifiSpeedFunctionViewHolder_ViewBinding(WifiSpeedFunctionViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.mTvDoNetSpeedTest = Utils.findRequiredViewAsType(source, R.id.tv_do_net_speed_test, "field 'mTvDoNetSpeedTest'", TextView.class);
        target.mTvNetSpeedDesc = Utils.findRequiredViewAsType(source, R.id.tv_net_speed_desc, "field 'mTvNetSpeedDesc'", TextView.class);
        target.mTvWifiSafeDesc = Utils.findRequiredViewAsType(source, R.id.tv_wifi_safe_desc, "field 'mTvWifiSafeDesc'", TextView.class);
        target.mTvColling = Utils.findRequiredViewAsType(source, R.id.tv_colling, "field 'mTvColling'", TextView.class);
        target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        target.mLottieNetSpeed = Utils.findRequiredViewAsType(source, R.id.lott_net_speed, "field 'mLottieNetSpeed'", LottieAnimationView.class);
        target.mLottieWifiSafe = Utils.findRequiredViewAsType(source, R.id.lott_wifi_safe, "field 'mLottieWifiSafe'", LottieAnimationView.class);
        // The seven list views are looked up by id again, so tv_do_net_speed_test, tv_colling and
        // tv_clear are the same objects as their single-field counterparts.
        target.mTypeFaceViews = Utils.listOf(new TextView[]{
                Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'mTypeFaceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_do_net_speed_test, "field 'mTypeFaceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_wifi_safe, "field 'mTypeFaceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_do_wifi_safe, "field 'mTypeFaceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_net_speed_test, "field 'mTypeFaceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_colling, "field 'mTypeFaceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTypeFaceViews'", TextView.class)});
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiSpeedFunctionViewHolder target = this.target;
        // A second unbind throws because target is cleared first. Only these fields are nulled;
        // the listeners the holder constructor set on its views remain.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDoNetSpeedTest = null;
        target.mTvNetSpeedDesc = null;
        target.mTvWifiSafeDesc = null;
        target.mTvColling = null;
        target.mTvClear = null;
        target.mLottieNetSpeed = null;
        target.mLottieWifiSafe = null;
        target.mTypeFaceViews = null;
    }
}
