/*
 * Shows an antivirus Lottie animation with a percentage counter, then moves to the result page
 * behind an interstitial. The ad starts loading in initData; when the Lottie starts, a 2 second
 * counter runs from 50% to 100% and then hides its text. When the Lottie ends, a task that swaps
 * this fragment for FinishCleanFragment2 is handed to the ad presenter's loadAndShow.
 * onDestroyView removes the listeners so late animation ends neither touch views nor navigate.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.recyclerview.extensions.ListAdapter.store.CleanRecordStore;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.util.DelayedTask;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;

import java.util.List;

public class SafeFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2 {
    @BindView(R.id.lottie_virus)LottieAnimationView mLottieVirus;
    @BindView(R.id.tv_value)TextView mTvValue;
    /**
     * The counter animator, created anew each time the Lottie starts.
     */
    private ValueAnimator animator;
    private FullscreenAdProviderPresenter adPresenter;
    public static SafeFragment newInstance() {
        return new SafeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_layout;
    }
    //创建presenter
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // Same manager call as the cooling page, with its own number and scene string passed as
        // given.
        adPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(
                1048576L,
                "resultpageinterstitial",
                "speedingResultPage");
        presenters.add(adPresenter);
    }
    @Override
    protected void initData() {//预加载全屏广告
        adPresenter.loadAd(getActivity());
    }

    @Override
    protected void initViews(View view) {
        mLottieVirus.setImageAssetsFolder("lottie_in_anti_virus");
        mLottieVirus.setAnimation("lottie_in_anti_virus.json");
        mLottieVirus.useHardwareAcceleration(true);
        mLottieVirus.enableMergePathsForKitKatAndAbove(true);
        mLottieVirus.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 创建一个ValueAnimator
                animator = ValueAnimator.ofInt(50, 100);
                animator.setDuration(2000);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(value -> {
                    onAnimationUpdate(value);
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mTvValue.setVisibility(View.GONE);
                    }
                });
                animator.start();
            }
            private void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Reads the field rather than the parameter; both are the same animator while it
                // runs.
                int value = (int) animator.getAnimatedValue();
                mTvValue.setText(value+"%");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The cast in run assumes the host is a BaseMvpActivity, otherwise it throws; the
                // count 4 and the other arguments go to the result fragment as given.
                DelayedTask task = new DelayedTask(1) {
                    public void run() {
                        ((BaseMvpActivity) getActivity()).showFragment(
                                SafeFragment.this, FinishCleanFragment2.newInstanceWithCount("应用已安全", "safe",false,"instaClickIn",false,4));
                    }
                };
                adPresenter.loadAndShow(getActivity(),task);
            }
        });
        mLottieVirus.playAnimation();
    }

    @Override
    public void onDestroyView() {
        if (mLottieVirus != null) {
            // Without this, a Lottie end after the view is gone would still start the ad and the
            // fragment swap.
            mLottieVirus.removeAllAnimatorListeners();
        }
        if (animator != null){
            // Only listeners are removed; the counter may still finish, but its end no longer
            // hides the text.
            animator.removeAllListeners();
        }
        super.onDestroyView();
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    public void onAdLoaded2(String url) {
    }
    @Override
    public void onAdFailed(String s) {
        // On ad failure the install ad is flagged to show later, and only when its switch is on.
        if (CleanRecordStore.isInstallAdSwitchOn()) {
            InstallAdConfig.getInstance().setPendingShow(true);
        }
    }
}
