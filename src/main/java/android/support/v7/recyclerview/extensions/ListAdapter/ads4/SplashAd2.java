package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.app.Activity;
import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.internal.util.Bas;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zentetec.common.sdk.StringLookup;

public class SplashAd2 extends BaseAd implements FeedSlot {

    private Context context;

    public SplashAd2(Context context) {
        this.context = context.getApplicationContext();
    }

    int interactionType;

    @Override
    protected void startRequest() {
        if (!AdManager.getInstance().isInit()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdSdk.getAdManager()
                .createAdNative(context)
                .loadSplashAd(adSlot, new SplashLoadListener(SplashAd2.this), 5000);
    }

    final void cancelTimeout() {
        if (adData instanceof View) {
            View view = (View) adData;
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof Bas) {
                viewParent = viewParent.getParent();
            }

            if (viewParent instanceof View) {
                Context context = ((View) viewParent).getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    @Override
    protected void bindData(Object o) {
        this.onInterrupt();
        if (o instanceof View) {
            View view = (View) o;
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }

        context = null;
    }

    @Override
    public int getAdFormat() {
        return interactionType;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }

    @Override
    public View getView() {
        return adData instanceof View ? (View) adData : null;
    }

    @Override
    public int getAdCode() {
        return 106;
    }
}
