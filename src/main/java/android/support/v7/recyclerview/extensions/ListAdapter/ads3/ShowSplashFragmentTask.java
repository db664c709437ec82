/*
 * Delayed task that puts the loaded splash fragment into the ad_splash_layout container made by
 * SplashAdController.getView, using the controller's context as the host activity.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.sdk.R;

class ShowSplashFragmentTask implements Runnable {

  final SplashAdController owner;

  ShowSplashFragmentTask(SplashAdController owner) {
    this.owner = owner;
  }

  @Override public void run() {
    /**
     * 此处判断view是否存在，如果不存在,说明view已经被释放
     */
    if (owner.context instanceof FragmentActivity
        && !((FragmentActivity) owner.context).isFinishing()
        && ((FragmentActivity) owner.context).findViewById(R.id.ad_splash_layout) != null) {
      // The replace targets the same container id that getView assigns, swapping in whatever
      // fragment is currently stored in adData.
      FragmentTransaction transaction = ((FragmentActivity) owner.context).getSupportFragmentManager()
          .beginTransaction();
      Fragment fragment = (Fragment) owner.adData;
      FragmentTransaction replaced = transaction.replace(R.id.ad_splash_layout, fragment);
      // VdsAgent is told about the replace with the same container id and fragment, so its record
      // matches the transaction actually committed.
      VdsAgent.onFragmentTransactionReplace(transaction, R.id.ad_splash_layout, fragment, replaced);
      // commitAllowingStateLoss lets the replace go through even after the activity has saved its
      // state, where a plain commit would throw.
      replaced.commitAllowingStateLoss();
    }
  }
}
