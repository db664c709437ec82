/*
 * Shows a completion screen after a cleaning action, with pulsing background images, blinking
 * stars and two ad slots. createPresenters reads the page arguments and picks an ad classification
 * number and page name for the clean type; initViews sets the caption and starts the endless
 * animations; initData loads and shows the ad. The close icon and the back key both replace this
 * fragment with FinishCleanFragment2, which gets the same arguments. The animators repeat forever,
 * so onDestroyView cancels them through the fields kept for that purpose.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ICleanResultAdContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.CleanResultAdPresenter;

import java.util.List;

//Clean result page
public class FinishCleanFragment extends BaseMvpFragment implements ICleanResultAdContract.View2 {

    @BindView(R.id.iv_bg1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.iv_bg3)
    ImageView ivBg3;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_finish_clean_desc)
    TextView tvFinishCleanDesc;
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;

    @BindView(R.id.fl_ad_container_1)
    FrameLayout mAdContainerView1;
    @BindView(R.id.fl_ad_container_2)
    FrameLayout mAdContainerView2;

    private String cleanType;
    private String text;

    private CleanResultAdPresenter adPresenter;
    /**
     * Read from ex_is_clean, defaulting to false, and passed on unchanged to FinishCleanFragment2.
     */
    private boolean isClean;
    private String pageName;
    private AnimatorSet bgAnimSet;
    /**
     * Kept so onDestroyView can cancel the three endless star animators.
     */
    private ObjectAnimator[] starAnimators;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish_clean;
    }

    /**
     * A switch on a null String throws NullPointerException, so cleanType must already have been
     * set by createPresenters; any type not listed leaves the layout's own text.
     */
    @Override
    protected void initViews(View rootView) {
        //Show the finish text for the clean type
        switch (cleanType) {
            case "garbageClean":
                tvFinishCleanDesc.setText("清理完成");
                break;
            case "speedup":
                tvFinishCleanDesc.setText("加速完成");
                break;
            case "wxClean":
                tvFinishCleanDesc.setText("清理完成");
                break;
            case "coolDown":
                tvFinishCleanDesc.setText("降温完成");
                break;
            case "videoClean":
                tvFinishCleanDesc.setText("清理完成");
                break;
        }
        // Starts the background and star animations once the caption is set.
        attachPresenters();

    }

    /**
     * Reads the page arguments and creates the ad presenter of the result page
     */
    @Override
    protected void createPresenters(List<BasePresenter> presenterList) {
        if (getArguments() != null) {
            cleanType = getArguments().getString("ex_type");
            text = getArguments().getString("ex_text");
            isClean = getArguments().getBoolean("ex_is_clean", false);
        }
        // A missing or empty type falls back to garbageClean; any other unknown string leaves
        // adClassify at 0 and pageName empty.
        if (TextUtils.isEmpty(cleanType))
            cleanType = "garbageClean";
        long adClassify = 0;
        pageName = "";
        switch (cleanType) {
            case "garbageClean":
                adClassify = 16L;
                pageName = "cleaningResultPage";
                break;
            case "coolDown":
                adClassify = 128L;
                pageName = "coolDownResultPage";
                break;
            case "wxClean":
                adClassify = 64L;
                pageName = "wechatCleaningResultPage";
                break;
            case "videoClean":
                adClassify = 4096L;
                pageName = "videoCleanResultPage";
                break;
            case "speedup":
                adClassify = 32L;
                pageName = "speedingResultPage";
                break;
        }

        // The presenter is added to presenterList, so it is handled together with the page's other
        // presenters.
        adPresenter = AdPresenterManager.getInstance().getInAppCleanResultPresenter(adClassify, pageName);
        presenterList.add(adPresenter);
    }

    @Override
    protected void initListeners(View rootView) {
    }

    @Override
    protected void initData() {
        // The ad is requested slightly narrower than the value from e.c(), with a height 12 less
        // than the width; if e.c() gives 360, the request is 336 by 324.
        int width = e.c() - 24;
        adPresenter.loadAd(getActivity(), width, width - 12);
        adPresenter.showAd();
    }

    private void attachPresenters() {
        /*
          Animation effect for advertising areas
         */

        ValueAnimator animator1 = ValueAnimator.ofFloat(1.0f, 0.0f);
        // Both animators run for 1150 ms and restart forever; played together, the three
        // background images fade from 1 to 0 while growing from scale 1 to 1.5 on each cycle.
        ValueAnimator animator2 = ValueAnimator.ofFloat(1.0f, 1.5f);

        animator1.setDuration(1150);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setRepeatMode(ValueAnimator.RESTART);

        animator2.setDuration(1150);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        /*
        The animation can be taken by getting animation attribute values from animation listeners and applying them to the object
         */
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ivBg1.setAlpha(currentValue);
                ivBg2.setAlpha(currentValue);
                ivBg3.setAlpha(currentValue);

            }
        });
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ivBg1.setScaleX(currentValue);
                ivBg2.setScaleX(currentValue);
                ivBg3.setScaleX(currentValue);
                ivBg1.setScaleY(currentValue);
                ivBg2.setScaleY(currentValue);
                ivBg3.setScaleY(currentValue);
            }
        });
        // A reference is kept so onDestroyView can cancel these endless animators.
        AnimatorSet set = new AnimatorSet();
        bgAnimSet = set;
        set.playTogether(animator1, animator2);
        set.start();
        /*
          Animation effect for three stars
         */

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivStar1, "alpha",1.0f, 0.0f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(ivStar2, "alpha",1.0f, 0.0f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(ivStar3, "alpha",1.0f, 0.0f);

        animator3.setDuration(600);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatMode(ValueAnimator.RESTART);
        animator3.start();

        animator4.setDuration(600);
        animator4.setRepeatCount(ValueAnimator.INFINITE);
        animator4.setRepeatMode(ValueAnimator.RESTART);
        animator4.setStartDelay(300);

        animator5.setDuration(600);
        animator5.setRepeatCount(ValueAnimator.INFINITE);
        animator5.setRepeatMode(ValueAnimator.RESTART);
        animator5.setStartDelay(600);

        animator3.start();
        animator4.start();
        animator5.start();
        starAnimators = new ObjectAnimator[]{animator3, animator4, animator5};
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adPresenter!=null)
        adPresenter.onResume();
    }

    @Override
    public void onDestroyView() {
        // The animators are cancelled before super.onDestroyView so that their update listeners
        // stop touching the views before the views are released.
        if (bgAnimSet != null) bgAnimSet.cancel();
        if (starAnimators != null) for (ObjectAnimator a : starAnimators) a.cancel();
        super.onDestroyView();
    }

    @Override
    public void refreshAd() {

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        detachPresenters();
    }

    @Override
    public boolean interceptBackPressed() {
        // Returning true consumes the back press after switching to the next page.
        detachPresenters();
        return true;
    }

    private void detachPresenters() {
        FinishCleanFragment2.newInstance(text, cleanType, isClean);
        // The switch only happens when the host is a BaseMvpActivity; with any other host this
        // does nothing.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).showFragment(this, FinishCleanFragment2.newInstance(text, cleanType, isClean));
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        // Ads are placed in the first container only; the second one is only revealed through
        // setAdState.
        return mAdContainerView1;
    }


    @Override
    public boolean isAdReady() {
        // The ad counts as ready only while this fragment is visible.
        return this.isVisible();
    }

    @Override
    public void setAdState(boolean isReady, int index) {
        // Index 0 fades in the first container and index 1 the second; a not-ready state or any
        // other index changes nothing, and the null checks skip containers that are no longer
        // bound.
        if (isReady) {
            if (index == 0) {
                if (mAdContainerView1 != null) {
                    mAdContainerView1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mAdContainerView1, View.VISIBLE);
                    mAdContainerView1.setAlpha(0);
                    mAdContainerView1.animate().alpha(1).start();
                }
            } else if (index == 1) {
                if (mAdContainerView2 != null) {
                    mAdContainerView2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mAdContainerView2, View.VISIBLE);
                    mAdContainerView2.setAlpha(0);
                    mAdContainerView2.animate().alpha(1).start();
                }
            }
        }
    }

    @Override
    public void onAdShown() {
        AppLog.e("DislikeSelect", "onDislikeSelect ");
    }
    @Override
    public void setAdPosition(int index) {
    }


}
