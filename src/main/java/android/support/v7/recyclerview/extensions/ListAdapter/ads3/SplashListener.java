package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zentetec.common.sdk.R;

/**
 * Handles the splash load result for a SplashAdLoader. On success it stops the loader's timeout.
 * It then places the SDK's fragment in the container if the activity is a FragmentActivity, and
 * calls onLoaded. Errors go straight to onLoadFailed.
 */
class SplashListener implements KsLoadManager.SplashScreenAdListener {

    final SplashAdLoader owner;

    SplashListener(SplashAdLoader owner) {

        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {

        owner.onLoadFailed(s);
    }

    @Override
    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {

        Fragment fragment = ksSplashScreenAd.getFragment(new SplashInteractionListener(this));
        // The timeout is cancelled even when the activity check fails, and onLoaded still follows.
        owner.cancelTimeout();
        if (owner.activity != null && owner.activity instanceof FragmentActivity) {
            FragmentTransaction transaction = ((FragmentActivity) owner.activity).getSupportFragmentManager().beginTransaction();
            FragmentTransaction transaction1 = transaction.replace(R.id.fl_splash_ad_container, fragment);
            // Reports the replace to VdsAgent with the same arguments; transaction1 is the object
            // that is then committed.
            VdsAgent.onFragmentTransactionReplace(transaction,R.id.fl_splash_ad_container,fragment, transaction1);
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state.
            transaction1.commitAllowingStateLoss();
        }
        owner.onLoaded();
    }
}
