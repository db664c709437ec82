/*
 * Shows a result screen after an app is installed or uninstalled, with an ad loaded by an
 * AdProviderPresenter taken from AdPresenterManager. createPresenters picks the presenter from the
 * type extra. initData then picks the bottom or center layout from the ad config, fills in the
 * texts, starts the ad load, registers with AdEventBus and runs a countdown that hides the close
 * control until it ends. The View2 methods return the container, ad layout and key and receive the
 * load state. onDestroy unregisters the listeners, clears the ad and cancels the timer.
 */
package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.AdLoadingLayout;
import com.android.internal.util.AdEventBus;
import com.zentetec.common.util.SceneStatistics;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.AdProviderPresenter;

import java.util.List;

public class InstallResultActivity extends BaseMvpActivity implements AdEventBus.AdEventListener, AdEventBus.AdLoadEventListener, IAdProviderContract.View2 {

    /**
     * 返回类型.
     */
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * 清理垃圾
     */
    public static final String EXTRA_GARBAGE = "extra_garbage";

    /**
     * Chooses the ad key given to the presenter in initData: the self-check key when true, the
     * default key otherwise.
     */
    public static final String EXTRA_IS_CHECK_SELF = "extra_isCheckSelf";

    private static final int GUIDE_TYPE_INSTALL = 1;
    private static final int GUIDE_TYPE_UNINSTALL = 2;


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.view_help_left)
    View mHelpViewLeft;
    @BindView(R.id.view_help_right)
    View mHelpViewRight;
    @BindView(R.id.iv_close)
    View mCancelView;
    @BindView(R.id.tv_countdown)
    TextView mTvCountDown;

    @BindView(R.id.tv_bottom_title)
    TextView mTvBottomTitle;
    @BindView(R.id.tv_bottom_content)
    TextView mTvBottomContent;
    @BindView(R.id.iv_close_bottom)
    ImageView mIvCloseBottom;
    @BindView(R.id.tv_countdown_bottom)
    TextView mTvCountDownBottom;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;
    @BindView(R.id.ad_loading_center)
    AdLoadingLayout mAdLoadingCenter;
    @BindView(R.id.ad_loading_bottom)
    AdLoadingLayout mAdLoadingBottom;
    @BindView(R.id.rl_content_parent)
    RelativeLayout mRlContentParent;

    /**
     * Not bound by the binding class. initData looks it up from fl_ad_container_bottom or
     * fl_ad_container depending on the chosen layout, and getAdContainer returns it.
     */
    CardView adContainer;

    private AdProviderPresenter adPresenter;
    private long adSlotCount;
    private boolean useBottomLayout;

    private CountDownTimer countDownTimer;

    /**
     * packageName is stored under EXTRA_GARBAGE and fills the install_result_desc text. isInstall
     * becomes type 1 or 2, and NEW_TASK lets a non-activity context start the screen.
     */
    public static void start(Context context, String packageName, boolean isInstall, boolean isCheckSelf) {
        Intent intent = new Intent(context, InstallResultActivity.class);
        intent.putExtra(EXTRA_GARBAGE, packageName);
        intent.putExtra(EXTRA_TYPE, isInstall ? GUIDE_TYPE_INSTALL : GUIDE_TYPE_UNINSTALL);
        intent.putExtra(EXTRA_IS_CHECK_SELF, isCheckSelf);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // A missing type counts as install. Only an explicit uninstall type selects the uninstall
        // presenter and a slot count of 8 instead of 4.
        int type = getIntent().getIntExtra(EXTRA_TYPE, GUIDE_TYPE_INSTALL);
        adSlotCount = 4L;
        if (type == GUIDE_TYPE_UNINSTALL) {
            adSlotCount = 8L;
            adPresenter = AdPresenterManager.getInstance().getUninstallResultPresenter();
        } else {
            adPresenter = AdPresenterManager.getInstance().getInstallResultPresenter();
        }
        presenters.add(adPresenter);
    }

    @Override
    public void initData() {
        boolean isSelfCheck = getIntent().getBooleanExtra(EXTRA_IS_CHECK_SELF, false);
        adPresenter.setAdKey(isSelfCheck ? SceneStatistics.AD_KEY_SELF_CHECK : SceneStatistics.AD_KEY_DEFAULT);
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 adConfig = adPresenter.getAdInfo();

        // A config whose j() is not 1 selects the bottom layout. A null config, or j() equal to 1,
        // falls to the center layout.
        if (adConfig != null && 1 != adConfig.j()) {
            //用bottom布局
            mAdLoadingBottom.setVisibility(View.VISIBLE);
            mAdLoadingCenter.setVisibility(View.GONE);
            mRlContent.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
            useBottomLayout = true;
            adContainer = (CardView) findViewById(R.id.fl_ad_container_bottom);
            mTvBottomTitle.setText("手机管家");
            mTvBottomContent.setText(getString(R.string.install_result_desc,
                    getIntent().getStringExtra(EXTRA_GARBAGE)));
            // The bottom layout passes e.c() minus 40 as both size arguments. For example, a
            // result of 360 gives 320 and 320, while the center branch with 360 gives 312 and 288.
            int maxWidth = e.c() - 40;
            adPresenter.loadAd(this, maxWidth, maxWidth);
        } else {
            mRlContentParent.setBackgroundColor(getResources().getColor(R.color.bg_anim_color));
            mAdLoadingBottom.setVisibility(View.GONE);
            mAdLoadingCenter.setVisibility(View.VISIBLE);
            mRlContent.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
            useBottomLayout = false;
            //用center布局
            adContainer = (CardView) findViewById(R.id.fl_ad_container);
            mTvTitle.setText("手机管家");
            mTvDesc.setText(getString(R.string.install_result_desc,
                    getIntent().getStringExtra(EXTRA_GARBAGE)));
            int maxWidth = e.c() - 48;
            adPresenter.loadAd(this, maxWidth, maxWidth - 24);
        }

        // Runs after both branches, so a missing config or an empty b() hides both loading
        // indicators whichever layout was chosen.
        if (adConfig == null || TextUtils.isEmpty(adConfig.b())) {
            mAdLoadingBottom.setVisibility(View.GONE);
            mAdLoadingCenter.setVisibility(View.GONE);
        }

        // Registered after loadAd has been called. onDestroy removes both listeners.
        AdEventBus.addAdLoadEventListener(this);
        AdEventBus.addAdEventListener(this);


        //支持自定义倒计时时间
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 countDownConfig = adPresenter.getAdInfo();
        // Three seconds unless the config gives a positive g(), which replaces it.
        int countDownTime = 3;
        if (countDownConfig != null && countDownConfig.g() > 0) {
            countDownTime = countDownConfig.g();
        }

        if (countDownTime > 0) {
            // During the countdown the close control of the active layout is hidden, as INVISIBLE
            // in the bottom layout and GONE in the center one, and the remaining seconds are shown
            // instead.
            if (useBottomLayout) {
                mIvCloseBottom.setVisibility(View.INVISIBLE);
                mTvCountDownBottom.setVisibility(View.VISIBLE);
                mTvCountDownBottom.setText(countDownTime + "s");
            } else {
                mCancelView.setVisibility(View.GONE);
                mTvCountDown.setVisibility(View.VISIBLE);
                mTvCountDown.setText(countDownTime + "s");
            }
            // One extra second makes the first tick read the full count. With 3, the timer runs
            // 4000 ms, the first tick sees about 3999 ms, and 3999 / 1000 shows "3s". onFinish
            // then swaps the countdown back for the close control.
            countDownTimer = new CountDownTimer((countDownTime + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (useBottomLayout) {
                        mTvCountDownBottom.setText((int) (millisUntilFinished / 1000) + "s");
                    } else {
                        mTvCountDown.setText((int) (millisUntilFinished / 1000) + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (useBottomLayout) {
                        mIvCloseBottom.setVisibility(View.VISIBLE);
                        mTvCountDownBottom.setVisibility(View.GONE);
                    } else {
                        mCancelView.setVisibility(View.VISIBLE);
                        mTvCountDown.setVisibility(View.GONE);
                    }
                }
            };
            countDownTimer.start();
        } else {
            if (useBottomLayout) {
                mIvCloseBottom.setVisibility(View.VISIBLE);
                mTvCountDownBottom.setVisibility(View.GONE);
            } else {
                mCancelView.setVisibility(View.VISIBLE);
                mTvCountDown.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_install_result_inner;
    }

    @Override
    public void closeActivity() {
        // On Lollipop and later the activity's task is removed as well; older versions only
        // finish.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void closeActivityCompat() {
        // Ends the screen exactly as closeActivity does.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adPresenter != null) adPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adPresenter != null) adPresenter.pauseAd();
    }

    @Override
    public void onDestroy() {
        AdEventBus.removeAdEventListener(this);
        AdEventBus.removeAdLoadEventListener(this);
        if (adPresenter != null) adPresenter.clearAd();
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the views after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_close_bottom})
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the presenter reports an ad, so the close controls must be used
        // then.
        if (adPresenter.hasAd()) return;
        super.onBackPressed();
    }

    @Override
    public void hideAd() {
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void setAdState(boolean success, boolean show) {
        // mTvDesc is nulled by the binding's unbind, so a late success after unbinding does
        // nothing. A failed load changes nothing here.
        if (success && mTvDesc != null) {
            mAdLoadingBottom.setVisibility(View.GONE);
            mAdLoadingCenter.setVisibility(View.GONE);
            if (!useBottomLayout) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvDesc.getLayoutParams();
                // Only the center layout gets the bottom margin from e.a(36.0F) and shows the two
                // help views.
                layoutParams.bottomMargin = e.a(36.0F);
                mTvDesc.setLayoutParams(layoutParams);
                mHelpViewLeft.setVisibility(View.VISIBLE);
                mHelpViewRight.setVisibility(View.VISIBLE);
            }
            adContainer.setCardBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getAdType() {
        return R.layout.ad_layout_install;
    }

    @Override
    public int[] getKey() {
        // The first entry combines Gravity.END and Gravity.TOP, and a new array is built on every
        // call.
        return new int[]{
                Gravity.END | Gravity.TOP,
                18,
                0,
                0,
                16
        };
    }
}
