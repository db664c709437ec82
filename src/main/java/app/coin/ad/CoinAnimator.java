/*
 * Runs once to animate the guide view out of the coin area. It grows the view from zero size at a
 * start point derived from the coin bottom view, moving it to the position it had before the run.
 * After starting the animation, it makes the view visible.
 */
package app.coin.ad;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.to.tosdk.activity.view.ToCoinVideoAdActivity;

public class CoinAnimator implements Runnable {
    public final ToCoinVideoAdActivity activity;

    public CoinAnimator(ToCoinVideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view's current position is read before any transform is changed. It becomes the
        // target of the animation.
        float destinationX = activity.adGuideView.getX();
        float destinationY = activity.adGuideView.getY();
        // The start X is two fifths of b_2.b, using integer math. For example, 1080 gives 432. The
        // start Y is the vertical midpoint of coinBottomAdView.
        int coinCenterX = android.support.v7.recyclerview.extensions.ListAdapter.v.b_2.b * 2 / 5;
        int coinCenterY = (activity.coinBottomAdView.getBottom() + activity.coinBottomAdView.getTop()) / 2;
        // 190 / 2 is integer division, so the view scales about the point (95, 95).
        activity.adGuideView.setPivotX(190 / 2);
        activity.adGuideView.setPivotY(190 / 2);
        activity.adGuideView.setScaleX(0);
        activity.adGuideView.setScaleY(0);
        activity.adGuideView.setTranslationX(coinCenterX);
        activity.adGuideView.setTranslationY(coinCenterY);
        // Over 300 ms, the view scales from 0 to 1 and its translation moves from the coin point
        // to the recorded X/Y.
        ViewCompat.animate(activity.adGuideView)
                .scaleX(1)
                .scaleY(1)
                .translationX(destinationX)
                .translationY(destinationY)
                .setDuration(300)
                .start();
        FrameLayout adGuideView = activity.adGuideView;
        adGuideView.setVisibility(View.VISIBLE);
        // VdsAgent is told about the visibility change that was just made.
        VdsAgent.onSetViewVisibility(adGuideView, View.VISIBLE);
    }
}
