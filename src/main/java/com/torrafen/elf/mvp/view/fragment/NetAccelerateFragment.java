/*
 * Runs a timed speed-up screen and then moves to a result page with an optional full-screen ad.
 * initViews either jumps straight to the result when the last run was recent, or does three
 * things: it builds one progress row per label from the array chosen by the key_type argument,
 * schedules an RxJava timer per row to mark it complete, and plays a Lottie animation whose end
 * calls navigateToResult. navigateToResult shows FinishCleanFragment2 through the hosting
 * BaseMvpActivity, either directly or after adPresenter.loadAndShow. The row timers share
 * progressDisposables, which is cleared in onDestroyView. isFirstEntry, read once in initData,
 * blocks both the back icon and the back key.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.utils.DensityUtils;
import com.torrafen.elf.widget.ItemProgressView;
import com.torrafen.elf.wifi.WifiBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网络加速页面
 */

public class NetAccelerateFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2 {

  /**
   * Row labels for key_type 0; each entry becomes one ItemProgressView.
   */
  private static final String[] wifiFeatureNames = {
      "优化WiFi连接引擎", "优化WiFi信号频段干扰", "优化WiFi内存，减少网络丢包"
  };
  /**
   * Row labels for key_type 1.
   */
  private static final String[] speedUpDetails = {
      "减少延迟，优化网络稳定性", "优化无线模块内核，提升速度", "优化Host/DNS域服务器"
  };

  @BindView(R.id.rl_title_top)
  RelativeLayout mRlTitleTop;
  @BindView(R.id.status_bar_view)
  View mStatusBarView;
  @BindView(R.id.lav)
  LottieAnimationView mLottieSpeed;
  @BindView(R.id.tv_wifi_name)
  TextView mTvWifiName;
  @BindView(R.id.ll_item_container)
  LinearLayout mItemContainer;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_back)
  View ivBack;

  /**
   * Set in initViews to the label array that matches key_type.
   */
  private String[] currentItems;
  private boolean isFirstEntry;
  /**
   * Holds every row timer so onDestroyView can stop them together.
   */
  private final CompositeDisposable progressDisposables = new CompositeDisposable();
  private FullscreenAdProviderPresenter adPresenter;
  private WifiBean wifiBean;


  /**
   * Factory for key_type 0; getWifiBean reads the WifiBean back when the rows are built.
   */
  public static NetAccelerateFragment newInstanceForWifi(WifiBean bean, String functionEntrance) {
    NetAccelerateFragment fragment = new NetAccelerateFragment();
    Bundle args = new Bundle();
    args.putSerializable("key_wifi_bean", bean);
    args.putSerializable("key_type", 0);
    args.putString("key_function_entrance", functionEntrance);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Factory for key_type 1, which carries no WifiBean.
   */
  public static NetAccelerateFragment newInstanceForSpeedUp(String functionEntrance) {
    NetAccelerateFragment fragment = new NetAccelerateFragment();
    Bundle args = new Bundle();
    args.putSerializable("key_type", 1);
    args.putString("key_function_entrance", functionEntrance);
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  protected void initData() {
    isFirstEntry = isFirstShow();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_net_accelerate;
  }

  @Override
  protected void initViews(View rootView) {
    mTvTitle.setText("超级加速");
    mRlTitleTop.setBackgroundColor(Color.TRANSPARENT);
    mStatusBarView.setBackgroundColor(Color.TRANSPARENT);

    if(c.at() == 0) {
      // Attention: This is called only once if success.
      rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          // The listener removes itself before reporting the height, so later layout passes don't
          // call c.i again.
          c.i(rootView.getHeight());
        }
      });
    }

    // 20 分钟内已加速过，直接进入结果页
    final long passTime = System.currentTimeMillis() - c.ap();
    // With passTime at 600000 ms the animation and rows are skipped and the result page opens with
    // needLoadAd true.
    if(passTime < 1200000L) {
      navigateToResult(true);
      return;
    }

    mLottieSpeed.useHardwareAcceleration(true);
    mLottieSpeed.setRepeatMode(2);
    // A repeat count of 0 plays the animation once, so the end listener set in attachPresenters
    // fires a single time.
    mLottieSpeed.setRepeatCount(0);
    // attachPresenters loads and starts the Lottie animation; its end leads to
    // navigateToResult(false).
    attachPresenters();
    // detachPresenters returns key_type; a value other than 0 or 1 matches no case and leaves
    // currentItems unset.
    switch(detachPresenters()) {
      case 0:
        currentItems = wifiFeatureNames;
        wifiBean = getWifiBean();
        break;
      case 1:
        currentItems = speedUpDetails;
        break;
    }

    for(int i = 0, length = currentItems.length; i < length; i++) {
      final int itemIndex = i;
      final ItemProgressView itemView = new ItemProgressView(getContext());
      itemView.setItemName(currentItems[itemIndex]);
      LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 46.0F));
      // The last row is marked completed at creation, before its timer fires.
      if(itemIndex == currentItems.length - 1) {
        itemView.markCompleted();
      }
      mItemContainer.addView(itemView, llp);
      // The delays fall in separate windows, so rows finish in order: row 0 between 1500 and 3000
      // ms, row 1 between 3000 and 4500 ms, row 2 between 4500 and 6000 ms.
      final long delay = (long) ((itemIndex + 1) * 1500 + Math.random() * 1500.0);
      AppLog.d("mProgressDisposable", "---" + delay);
      // Observable.timer emits on a background scheduler, so observeOn moves the update to the
      // main thread before it touches the row view.
      progressDisposables.add(Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) aLong -> onProgressTick(itemView, itemIndex, aLong)));
    }

    // isFirstShow is evaluated again here to supply the event's first-entry value.
    StatisticsAgent.onEvent("wifiSpeedUpPageShow", new String[]{"ifFirst", isFirstShow() ? "firstin" : "UnFirstin", "functionEntrance", getEntrance()});
  }

  private void onProgressTick(ItemProgressView itemView, int itemIndex, Long aLong) throws Exception {
    // Marks only the row whose timer fired.
    itemView.setCompleted(true);
    int length = currentItems.length;
  }

  @Override
  protected void initListeners(View rootView) {

  }

  private void attachPresenters() {
    // Returns without playing when the view isn't bound.
    if(mLottieSpeed == null) {
      return;
    }

    mLottieSpeed.setImageAssetsFolder("lottie_net_speed_up1/images");
    mLottieSpeed.setAnimation("lottie_net_speed_up1/data.json");
    mLottieSpeed.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removing the listeners first keeps a single animation end from triggering a second
        // navigation.
        mLottieSpeed.removeAllAnimatorListeners();
        navigateToResult(false);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
      }
    });
    mLottieSpeed.playAnimation();
  }

  private void navigateToResult(boolean needLoadAd) {
    // c.ao runs on every path to the result page, including the early jump.
    c.ao();

    final FragmentActivity activity = getActivity();
    if(activity instanceof BaseMvpActivity) {
      // The task replaces this fragment with FinishCleanFragment2 and passes needLoadAd, the
      // entrance and the first-show flag along.
      DelayedTask task = new DelayedTask(1) {
        @Override
        public void run() {
          ((BaseMvpActivity) activity).showFragment(NetAccelerateFragment.this, FinishCleanFragment2.newInstanceWithEntrance("网络加速", "type_wifi_speed_up", needLoadAd, getEntrance(), isFirstShow()));
        }
      };
      // When needLoadAd is true the task starts at once; when it is false the task is handed to
      // adPresenter.loadAndShow together with the activity.
      if(needLoadAd) {
        task.start();
      } else {
        adPresenter.loadAndShow(activity, task);
      }
    }
  }

  //0->WiFi 连接优化 1->网络加速
  private int detachPresenters() {
    // Missing arguments and a missing key_type both give 0.
    Bundle bundle = getArguments();
    if(bundle != null) {
      return bundle.getInt("key_type", 0);
    }
    return 0;
  }

  private String getEntrance() {
    // Returns null when arguments exist without the entrance key, and an empty string when there
    // are no arguments.
    Bundle bundle = getArguments();
    if(bundle != null) {
      return bundle.getString("key_function_entrance");
    }
    return "";
  }

  @Override
  protected void createPresenters(List<BasePresenter> presenters) {
    // The shared manager supplies the presenter, and adding it to the list hands it to the base
    // class.
    adPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(4L, "resultpageinterstitial", "netaccelerate");
    presenters.add(adPresenter);
  }

  @OnClick({R.id.iv_back})
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    if(v.getId() == R.id.iv_back) {
      // While isFirstEntry holds, the back icon does nothing, in line with interceptBackPressed.
      if(isFirstEntry) return;
      popBackOrFinish();
    }
  }

  private WifiBean getWifiBean() {
    Bundle args = getArguments();
    if(args != null) {
      return (WifiBean) args.getSerializable("key_wifi_bean");
    }
    return null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear disposes the pending timers so none fires after the views are gone, and the composite
    // stays usable.
    progressDisposables.clear();
  }

  @Override
  public boolean interceptBackPressed() {
    // Hands isFirstEntry to the base class as the back-press decision.
    return isFirstEntry;
  }

  @Override
  public void onAdFailed(String message) {
    // When c.aA returns true, a failed ad sets InstallAdConfig to enabled.
    if(c.aA()) {
      InstallAdConfig.getInstance().setEnabled(true);
    }
  }

  @Override
  public void onAdLoaded2(String message) {
  }



}
