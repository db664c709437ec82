package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zentetec.common.sdk.StringLookup;

public class ExpressFeedAd extends BaseAd implements FeedSlot {

    private Context context;

    public ExpressFeedAd(Context context) {
        this.context = context;
    }

    int interactionType;

    @Override
    protected void startRequest() {
        if (!AdManager.getInstance().isInit()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }

        float width = e.c();
        float height = e.b();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager()
                .createAdNative(context)
                .loadExpressDrawFeedAd(adSlot, new ExpressFeedLoadListener(ExpressFeedAd.this));

    }

    @Override
    public View getView() {
        return adData instanceof View ? (View) adData : null;
    }

    @Override
    protected void bindData(Object o) {
        if (o instanceof View) {
            View view = (View) o;
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }

        if (expressAd != null) {
            expressAd.destroy();
        }
        context = null;
    }

    TTNativeExpressAd expressAd;

    @Override
    public int getAdFormat() {
        return interactionType;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }

    @Override
    public int getAdCode() {
        return 107;
    }
}
