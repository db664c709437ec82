/*
 * Drives a home-page card of tool tiles. The constructor applies a bundled font, sets two Lottie
 * icons to loop, and wires five tile clicks; each click opens a fragment through the host
 * activity, and four of them also log a homePageClick event. bind restarts every registered Lottie
 * view and redraws the two description texts. Those texts stay hidden until setDoneStates first
 * marks the holder shown. After that, keys 0 and 1 of doneStates choose the speed and safety
 * texts, and the safety score is read from and written back through c, so it carries over between
 * binds.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.mvp.view.fragment.ArpCheckFragment;
import com.torrafen.elf.mvp.view.fragment.DeepCleanFragment;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment;
import com.torrafen.elf.mvp.view.fragment.PhoneAccelerationFragment;
import com.torrafen.elf.mvp.view.fragment.PhoneCoolingFragment;
import com.torrafen.elf.utils.DensityUtils;
import com.torrafen.elf.utils.NetworkUtils;
import com.torrafen.elf.wifi.WifiBean;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class WifiSpeedFunctionViewHolder extends BaseViewHolder<WifiBean> {

    @BindView(R.id.tv_do_net_speed_test)
    TextView mTvDoNetSpeedTest;
    @BindView(R.id.tv_net_speed_desc)
    TextView mTvNetSpeedDesc;
    @BindView(R.id.tv_wifi_safe_desc)
    TextView mTvWifiSafeDesc;
    @BindView(R.id.tv_colling)
    TextView mTvColling;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.lott_net_speed)
    LottieAnimationView mLottieNetSpeed;
    @BindView(R.id.lott_wifi_safe)
    LottieAnimationView mLottieWifiSafe;
    @BindViews({R.id.tv_net_speed, R.id.tv_do_net_speed_test, R.id.tv_wifi_safe, R.id.tv_do_wifi_safe, R.id.tv_net_speed_test, R.id.tv_colling, R.id.tv_clear})
    List<TextView> mTypeFaceViews;
    /**
     * Stays false until setDoneStates runs; while false, refreshViews hides both descriptions
     * whatever the network state.
     */
    private boolean isShown;
    /**
     * Only keys 0 and 1 are read. The caller's set is kept by reference, so its later changes
     * appear on the next refresh.
     */
    private Set<Integer> doneStates;
    private final ImageView wifiSafeBg;
    private final ImageView coolingBg;
    private final ImageView clearBg;
    /**
     * Lottie views keyed by view id, created lazily in playLottie; bind replays every entry, so
     * any view ever registered is restarted if it has stopped.
     */
    private SparseArray<LottieAnimationView> lottieViews;
    private SparseArray<Animator> animators;

    public WifiSpeedFunctionViewHolder(View rootView, BaseMvpFragment fragment, Set<Integer> doneStates) {
        super(rootView, fragment);
        // The asset font is loaded again for every holder built.
        Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/chuangcuhei.ttf");
        mTvDoNetSpeedTest.setTypeface(typeface);
        for (TextView mTypeFaceView : mTypeFaceViews) {
            mTypeFaceView.setTypeface(typeface);
        }
        wifiSafeBg = (ImageView) rootView.findViewById(R.id.iv_wifi_safe_bg);
        coolingBg = (ImageView) rootView.findViewById(R.id.iv_cooling_bg);
        clearBg = (ImageView) rootView.findViewById(R.id.iv_clear_bg);
        // Clicks are attached to the background images, not the text views; each handler reports
        // to VdsAgent before acting.
        rootView.findViewById(R.id.iv_net_speed_test_bg).setOnClickListener(view -> onNetSpeedTestClick(view));
        rootView.findViewById(R.id.iv_net_speed_bg).setOnClickListener(view -> onNetSpeedClick(view));
        rootView.findViewById(R.id.iv_clear_bg).setOnClickListener(view -> onClearClick(view));
        rootView.findViewById(R.id.iv_cooling_bg).setOnClickListener(view -> onCoolingClick(view));
        rootView.findViewById(R.id.iv_wifi_safe_bg).setOnClickListener(view -> onWifiSafeClick(view));
        // Without a set it starts empty, so refreshViews sees neither key 0 nor key 1.
        this.doneStates = doneStates == null ? new HashSet<Integer>() : doneStates;

        mLottieNetSpeed.setImageAssetsFolder("lottie_net_speed_up_icon/images");
        mLottieNetSpeed.setAnimation("lottie_net_speed_up_icon/xiaohuojian.json");
        // -1 and 1 are ValueAnimator.INFINITE and RESTART, so once played the icon loops from its
        // start without end.
        mLottieNetSpeed.setRepeatCount(-1);
        mLottieNetSpeed.setRepeatMode(1);

        mLottieWifiSafe.setImageAssetsFolder("lottie_wifi_safe_icon/images");
        mLottieWifiSafe.setAnimation("lottie_wifi_safe_icon/dunpai.json");
        mLottieWifiSafe.setRepeatCount(-1);
        mLottieWifiSafe.setRepeatMode(1);
    }

    /**
     * Opens the speed-test screen and always reports functionStatus as cleanable; the event array
     * alternates key and value.
     */
    private void onNetSpeedTestClick(View view) {
        VdsAgent.lambdaOnClick(view);
        activity.showFragment(fragment, NetSpeedTestFragment.newInstance("HomePageBtn"));
        StatisticsAgent.onEvent("homePageClick", new String[]{
                "ifFirst", c.Z() ? "firstin" : "UnFirstin",
                "functionItem", "netSpeedTest",
                "functionStatus", "cleanable"});
    }

    /**
     * The net-speed tile leads to deep clean, not to a speed screen.
     */
    private void onNetSpeedClick(View view) {
        VdsAgent.lambdaOnClick(view);
        reportDeepClean();
    }

    private void onClearClick(View view) {
        VdsAgent.lambdaOnClick(view);
        reportPhoneAcceleration();
    }

    private void onCoolingClick(View view) {
        VdsAgent.lambdaOnClick(view);
        reportPhoneCooling();
    }

    private void onWifiSafeClick(View view) {
        VdsAgent.lambdaOnClick(view);
        reportWifiSafe();
    }

    /**
     * Each report method opens its fragment, then logs cleanable when at least 20*60*1000 =
     * 1,200,000 ms have passed since the value from c.am(), e.g. 1,500,000 ms elapsed gives
     * cleanable and 600,000 gives finishcleaning.
     */
    public void reportWifiSafe() {
        // activity is null when the holder was built with a null fragment, so these paths need a
        // fragment hosted by a BaseMvpActivity.
        activity.showFragment(fragment, ArpCheckFragment.newInstance("HomePageBtn"));
        boolean isCleanable = System.currentTimeMillis() - c.am() >= 20 * 60 * 1000;
        StatisticsAgent.onEvent("homePageClick", new String[]{
                "ifFirst", c.aa() ? "firstin" : "UnFirstin",
                "functionItem", "netSafe",
                "functionStatus", isCleanable ? "cleanable" : "finishcleaning"});
    }

    /**
     * Same pattern, with c.r() for the elapsed time and c.S() for the ifFirst value.
     */
    public void reportPhoneAcceleration() {
        activity.showFragment(fragment, PhoneAccelerationFragment.newInstanceWithEntrance("HomePageBtn"));
        boolean isCleanable = System.currentTimeMillis() - c.r() >= 20 * 60 * 1000;
        StatisticsAgent.onEvent("homePageClick", new String[]{
                "ifFirst", c.S() ? "firstin" : "UnFirstin",
                "functionItem", "myPhoneSpeeding",
                "functionStatus", isCleanable ? "cleanable" : "finishcleaning"});
    }

    /**
     * Same pattern, with c.s() for the elapsed time and c.X() for the ifFirst value.
     */
    public void reportPhoneCooling() {
        activity.showFragment(fragment, PhoneCoolingFragment.newInstanceWithEntrance("HomePageBtn"));
        boolean isCleanable = System.currentTimeMillis() - c.s() >= 20 * 60 * 1000;
        StatisticsAgent.onEvent("homePageClick", new String[]{
                "ifFirst", c.X() ? "firstin" : "UnFirstin",
                "functionItem", "myPhoneCoolDown",
                "functionStatus", isCleanable ? "cleanable" : "finishcleaning"});
    }

    /**
     * Opens deep clean with true and the entrance tag; unlike the other report methods it sends no
     * statistics event.
     */
    public void reportDeepClean() {
        activity.showFragment(fragment, DeepCleanFragment.newInstance(true, "HomePageBtn"));
        long lastMilles = System.currentTimeMillis() - c.s();
        boolean isCleanable = lastMilles < 20 * 60 * 1000 ? false : (lastMilles == 20 * 60 * 1000 ? false : true);

    }

    @Override
    public void bind(WifiBean item) {
        // Registers the two fixed icons and restarts them if idle; the loop below then covers them
        // again together with any other registered view.
        playLottie(mLottieNetSpeed);
        playLottie(mLottieWifiSafe);
        if (lottieViews != null) {
            for (int i = 0; i < lottieViews.size(); i++) {
                LottieAnimationView lottieAnimationView = lottieViews.get(lottieViews.keyAt(i));
                playLottie(lottieAnimationView);
            }
        }
        // The texts are redrawn before the item is stored and depend only on doneStates, network
        // state and c, never on the bean.
        refreshViews();
        // A null item leaves the previous bean in place.
        if (item == null) return;
        this.bean = item;
    }

    private void refreshViews() {
        // Both conditions are needed. When offline, or before setDoneStates, the else branch hides
        // both descriptions and sets the icon's bottom margin to 8dp instead of 4dp.
        if (NetworkUtils.isNetworkConnected(AppContext.getContext()) && isShown) {
            mTvNetSpeedDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvNetSpeedDesc, View.VISIBLE);
            mTvWifiSafeDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvWifiSafeDesc, View.VISIBLE);
            setBottomMargin(mLottieNetSpeed, 4);
            // Key 0 shows a fixed prompt; otherwise the text embeds c.aq() as a percentage, with
            // %% printing a literal percent sign, so 30 ends in 30%.
            if (doneStates.contains(0)) {
                mTvNetSpeedDesc.setText("当前网络可加速");
            } else {
                String str = String.format("已为您加速%d%%", (c.aq()));
                mTvNetSpeedDesc.setText(str);
            }
            int curWifiSafeNum = c.az();
            // The key-1 path keeps the score in 1..25, since nextInt(25)+1 yields 1 to 25. A
            // stored 92, for example, becomes a random value such as 12, which is saved through
            // c.j and reused by later binds.
            if (doneStates.contains(1)) {
                int tempValue = curWifiSafeNum;
                // Stored value out of range: pick a new low score and persist it
                if (tempValue >= 85 || tempValue == 0) {
                    tempValue = new Random().nextInt(25) + 1;
                    c.j(tempValue);
                }
                String str = String.format("安全系数：%d", tempValue);
                SpannableString spannableString = new SpannableString(str);
                // The prefix before the number is five characters long, so the digits start at
                // index 5; for 12 the colour, size and bold spans cover indices 5 to 7.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE800")), 5, 5 + String.valueOf(tempValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) e.b(17.0F)), 5, 5 + String.valueOf(tempValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 5, 5 + String.valueOf(tempValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWifiSafeDesc.setText(spannableString);
            } else {
                // Without key 1 the score appears only on Wi-Fi and is kept in 85..99 via
                // nextInt(15)+85. Any stored value below 85, including one written by the key-1
                // path, is replaced and saved, so toggling key 1 swaps the score between the two
                // ranges. Other connections show --.
                String tempStr = "--";
                int tempValue = curWifiSafeNum;
                if (NetworkUtils.isWifiConnected(AppContext.getContext())) {
                    // Stored value out of range: pick a new high score and persist it
                    if (tempValue < 85) {
                        tempValue = new Random().nextInt(15) + 85;
                        c.j(tempValue);
                    }
                    tempStr = String.valueOf(tempValue);
                } else if (NetworkUtils.isMobileConnected(AppContext.getContext())) {
                    tempStr = "--";
                }
                // This text carries no spans, unlike the key-1 text.
                String str = String.format("安全系数：%s", tempStr);
                SpannableString spannableString = new SpannableString(str);
                mTvWifiSafeDesc.setText(spannableString);
            }
        } else {
            mTvNetSpeedDesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvNetSpeedDesc, View.GONE);
            mTvWifiSafeDesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvWifiSafeDesc, View.GONE);
            setBottomMargin(mLottieNetSpeed, 8);
        }
    }

    /**
     * Null views are skipped. put replaces any entry with the same id, so repeated binds keep one
     * entry per view, and a running animation is left alone rather than restarted mid-loop.
     */
    private void playLottie(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null) {
            return;
        }
        if (lottieViews == null) {
            lottieViews = new SparseArray<>();
        }
        lottieViews.put(lottieAnimationView.getId(), lottieAnimationView);
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * This is the only place that sets isShown, so the descriptions can appear only after it is
     * called. A null set means neither key is present, which selects the percentage text and the
     * Wi-Fi score path.
     */
    public void setDoneStates(Set<Integer> doneStates) {
        this.doneStates = doneStates == null ? new HashSet<Integer>() : doneStates;
        isShown = true;
        refreshViews();
    }

    public void cancelAnimators() {
        if (animators == null) {
            return;
        }
        for (int i = 0; i < animators.size(); i++) {
            Animator animator = animators.get(i);
            if (animator != null) {
                animator.cancel();
                animator.removeAllListeners();
            }
        }
    }

    /**
     * Converts the dp value with DensityUtils and writes it into the view's existing
     * MarginLayoutParams; the cast needs a parent that supplies margin params.
     */
    private void setBottomMargin(View view, int bottomMarginDp) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtils.dp2px(AppContext.getContext(), bottomMarginDp);
    }

}
