/*
 * Shows a full-screen "switch" ad from the presenter that AdPresenterManager provides, loaded at
 * e.c() by e.d(), and closes itself after three seconds unless the ad reports it was dismissed.
 * The presenter reports back through setAdState, which cancels the timer on dismissal.
 * getAdContainer, getKey and getAdType supply the container, placement values and layout it asks
 * for.
 */
package com.torrafen.elf.mvp.view.activity;

import android.os.CountDownTimer;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.view.Gravity;
import android.view.ViewGroup;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.AdProviderPresenter;

import java.util.List;

public class SplashSwitchAdActivity extends BaseMvpActivity implements IAdProviderContract.View2 {
    private boolean adDismissed;
    private AdProviderPresenter adPresenter;
    private CountDownTimer skipTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_splash;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenterList) {
        // The presenter is stored before initData runs, since initData loads the ad through it.
        adPresenter = AdPresenterManager.getInstance().getFrontSwitchAdProvider("switch");
        presenterList.add(adPresenter);
    }

    @Override
    public void initData() {

        int width = e.c();
        int height = e.d();

        adPresenter.loadAd(this, width, height);

        // Runs 3000 ms in 1000 ms ticks; the ticks do nothing, and only onFinish acts.
        skipTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Does not finish the screen once it is destroyed, or after the ad reports it was
                // dismissed.
                if (!isDestroyed() && !adDismissed) {
                    finish();
                }
            }
        };
        skipTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return findViewById(R.id.interstitialContainer);
    }

    @Override
    public void hideAd() {

    }

    @Override
    public void setAdState(boolean loaded, boolean dismissed) {
        adDismissed = dismissed;

        // A dismissal stops the timer so it cannot close the screen later.
        if (adDismissed && skipTimer != null) {
            skipTimer.cancel();
        }
    }

    @Override
    public int[] getKey() {
        return new int[]{Gravity.BOTTOM | Gravity.END, 0, 120, 0, 16};
    }

    @Override
    public int getAdType() {
        return R.layout.commercialize_ad_full_screen;
    }
}
