/*
 * Loads a splash screen ad through the platform SDK and presents it as a feed slot built on
 * BaseAd. startRequest gives a SplashScreenLoadListener to the load manager, which passes the ad's
 * fragment to onAdLoaded as adData. getView returns an empty full-size container, and
 * cancelTimeout schedules ShowSplashFragmentTask to put the fragment into it. The context field is
 * shared with that task and cleared in bindData, so the fragment can only be placed before then.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.sdk.R;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.utils.thread.ThreadPool;

public class SplashAdController extends BaseAd implements FeedSlot {

  /**
   * Set by the constructor and nulled by bindData; ShowSplashFragmentTask only proceeds when it is
   * a FragmentActivity.
   */
  Context context;

  public SplashAdController(Context context) {
    this.context = context;
  }

  @Override public View getView() {
    // With no fragment loaded, no container is built and null is returned.
    if (adData instanceof Fragment) {
      FrameLayout frameLayout = new FrameLayout(context);
      // -1 is MATCH_PARENT for both width and height, so the container fills its parent.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
      frameLayout.setLayoutParams(layoutParams);
      // This id must match the one ShowSplashFragmentTask looks up and replaces into.
      frameLayout.setId(R.id.ad_splash_layout);
      return frameLayout;
    }
    return null;
  }

  public void cancelTimeout() {
    // Schedules ShowSplashFragmentTask with a 300 delay instead of adding the fragment at once;
    // the task checks for the container only when it runs.
    ThreadPool.b(new ShowSplashFragmentTask(this), 300);
  }

  @Override public String getSdkName() {
    return StringLookup.lookup("");
  }

  @Override public int getAdCode() {
    return 132;
  }

  @Override protected void bindData(Object data) {
    // onInterrupt runs first. The fragment is then hidden only if it is still attached to an
    // activity.
    onInterrupt();
    if (adData instanceof Fragment) {
      FragmentActivity activity = ((Fragment) adData).getActivity();
      if (activity != null) {
        activity.getSupportFragmentManager()
            .beginTransaction()
            .hide((Fragment) adData)
            .commitAllowingStateLoss();
      }
    }
    // Clearing context makes any ShowSplashFragmentTask that runs later skip its replace, since
    // null fails its instanceof test.
    context = null;
  }

  @Override protected void startRequest() {
    if (!AdSdkManager.getInstance().isInitialized()) {
      onLoadFailed(StringLookup.lookup(""));
      return;
    }
    if (TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
      onLoadFailed(StringLookup.lookup(""));
      return;
    }

    // unitId must parse as a decimal long, or Long.parseLong throws before the load is requested.
    KsScene scene = new KsScene.Builder(Long.parseLong(unitId)).build();
    KsLoadManager loadManager = KsAdSDK.getLoadManager();
    loadManager.loadSplashScreenAd(scene, new SplashScreenLoadListener(this));
  }

  /**
   * Called when the splash ends or is skipped. It finishes the host activity only while the
   * fragment is still attached to one.
   */
  final void finishActivity() {
    if (adData instanceof Fragment) {
      FragmentActivity activity = ((Fragment) adData).getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }
}
