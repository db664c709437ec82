/*
 * Plays a looping garbage-collection animation while the cleaning chosen by the entrance argument
 * runs, then replaces itself with a result fragment. initData starts the animation and records the
 * start time. It then reads entrance and size, starts the presenter's clean or, for video,
 * finishes at once, and preloads the result-page ads. onCleanFinished keeps the animation on
 * screen for at least three seconds before attachPresenters builds the result text and shows
 * FinishCleanFragment2. The finished flag, set when the user leaves or the fragment is destroyed,
 * stops a late completion from showing the result.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.util.ByteFormatUtil;
import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ActionContract;
import com.torrafen.elf.mvp.contract.HeaderView;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.CacheCleanPresenter;

import java.util.List;

public class CleanAnimationFragment extends BaseMvpFragment implements ActionContract.View2, HeaderView {
    @BindView(R.id.layout_clean_animation)
    ConstraintLayout mBgLayout;
    @BindView(R.id.tv_cleaning_tips)
    TextView mTvCleaning;
    @BindView(R.id.lottie_collect_garbage)
    LottieAnimationView mLottieAnimationView;
    /**
     * Created in createPresenters. initData calls into it, which relies on createPresenters having
     * run first.
     */
    private CacheCleanPresenter presenter6;
    private String entrance;
    /**
     * Byte count shown while cleaning and on the result page; zero or less means there was nothing
     * to clean.
     */
    private double cleanSize;
    /**
     * Follows the Lottie animator through its listener. The back button and system back are
     * ignored while it is true.
     */
    private boolean isAnimating;

    public static CleanAnimationFragment newInstance(String entrance, double size) {
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        args.putDouble("size", size);
        CleanAnimationFragment fragment = new CleanAnimationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in initData; onCleanFinished measures the three-second minimum from it.
     */
    private long startTime;

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        presenters.add(presenter6 = new CacheCleanPresenter(getContext()));
    }

    @Override
    protected void initData() {
        mLottieAnimationView.setImageAssetsFolder("main_junk_lottie");
        mLottieAnimationView.setAnimation("garbage_collect.json");
        // Repeats until cancelAnimation is called in attachPresenters or onDestroy.
        mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        mLottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        mLottieAnimationView.playAnimation();
        // Keeps isAnimating in step with the animator; both cancel and end clear it.
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimating = false;
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        startTime = System.currentTimeMillis();
        Bundle arg = getArguments();
        if (arg != null) {
            entrance = arg.getString("entrance");
            cleanSize = arg.getDouble("size");
            mTvCleaning.setText(String.format(getString(R.string.is_cleaning_xxx_size), ByteFormatUtil.format(cleanSize)));
            if (!TextUtils.isEmpty(entrance)) {
                // Video needs no presenter work, so it goes straight to onCleanFinished, which
                // still waits out the minimum time. Any other entrance starts nothing here.
                switch (entrance) {
                    case "entrance_wx_clean":
                        presenter6.cleanCache();
                        break;
                    case "entrance_video_clean":
                        onCleanFinished();
                        break;
                    case "entrance_wx_images_clean":
                        presenter6.cleanDeepCache();
                        break;
                }
            }
        }
        // The ad width is 24 less than e.c(), and its height is 12 less than that width. For
        // example, if e.c() returned 360, the ad would be 336 by 324.
        int suggestAdWidth = e.c() - 24;
        // The video entrance also preloads a fullscreen ad. Every other entrance loads only the
        // clean-result ad, under "wxClean".
        if (TextUtils.equals(entrance, "entrance_video_clean")) {
            AdPresenterManager.getCleanResultPresenter("videoClean").loadAd(getActivity(), suggestAdWidth, suggestAdWidth - 12);
            AdPresenterManager.getFullscreenPresenter("videoClean").loadAd(getActivity());
        } else {
            AdPresenterManager.getCleanResultPresenter("wxClean").loadAd(getActivity(), suggestAdWidth, suggestAdWidth - 12);
        }
    }


    @Override
    protected void initViews(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_animation;
    }

    @Override
    protected void initListeners(View view) {

    }

    /**
     * Does nothing when the host is not a BaseMvpActivity.
     */
    public void showFragment(BaseMvpFragment target) {
        FragmentActivity currentActivity = getActivity();
        if (currentActivity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) currentActivity).showFragment(this, target);
        }
    }

    @Override
    public void onCleanStarted() {
    }

    @Override
    public void onCleanFinished() {
        // 动画至少展示3秒
        if (System.currentTimeMillis() - startTime > 3000) {
            attachPresenters();
        } else {
            // For example, if cleaning ends 1200 ms after start, the delay is 1800 ms, so the
            // result appears at the 3000 ms mark.
            ThreadPool.runDelayed(new Runnable() {
                @Override
                public void run() {
                    attachPresenters();
                }
            }, 3000 - (System.currentTimeMillis() - startTime));

        }
    }

    private void attachPresenters() {
        // A delayed call that arrives after leaving or destruction returns at once.
        if (finished) return;
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
        // Checked after cancelling, so a detached fragment still stops its animation but shows
        // nothing.
        if (getContext() == null) {
            return;
        }
        String percent;
        boolean hasFiled = false;
        // When nothing was cleaned, the text becomes the unnecessary_to_clean_wx string and
        // hasFiled is passed as true.
        if (cleanSize > 0) {
            percent = ByteFormatUtil.format(cleanSize);

        } else {
            percent = getString(R.string.unnecessary_to_clean_wx);
            hasFiled = true;
        }
        // The wx and wx-images entrances share the "wxClean" result; any other value shows no
        // result.
        switch (entrance) {
            case "entrance_wx_clean":
            case "entrance_wx_images_clean":
                showFragment(FinishCleanFragment2.newInstance(percent, "wxClean", hasFiled));
                break;
            case "entrance_video_clean":
                showFragment(FinishCleanFragment2.newInstance(percent, "videoClean", hasFiled));
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked(View view) {
        // The tap is ignored while the animation runs.
        if (!isAnimating) {
            detachPresenters();
        }
    }

    /**
     * Always returns true, so the system back press is consumed even when it leaves nothing to do.
     */
    @Override
    public boolean interceptBackPressed() {
        if (!isAnimating) {
            detachPresenters();
        }
        return true;
    }

    /**
     * Once true it is never reset, and it blocks attachPresenters from then on.
     */
    private boolean finished = false;

    /**
     * Sets finished before popping to root, so a pending delayed result is dropped.
     */
    private void detachPresenters() {
        this.finished = true;
        popToRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also set here, so a delayed attachPresenters after destruction returns at once.
        this.finished = true;
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) mLottieAnimationView.cancelAnimation();
    }


}
