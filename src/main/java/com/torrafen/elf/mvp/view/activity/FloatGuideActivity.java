package com.torrafen.elf.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;

import java.util.List;

import butterknife.BindView;

/**
 * Translucent page shown over the overlay-permission settings: plays the guide animation once,
 * then closes (a touch closes it earlier).
 */
public class FloatGuideActivity extends BaseMvpActivity {

    @BindView(R.id.lottie_guide)
    LottieAnimationView lottieGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_float_guide;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    public void initData() {
        lottieGuide.setImageAssetsFolder("main_guide_lottie");
        lottieGuide.setAnimation("main_guide.json");
        lottieGuide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        lottieGuide.playAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (lottieGuide != null) {
            lottieGuide.cancelAnimation();
        }
        super.onDestroy();
    }
}
