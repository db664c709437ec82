package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zentetec.common.sdk.StringLookup;

public class NativeExpressAd extends BaseAd implements FeedSlot {

    private int width = 360;
    private int height = 0;
    private Activity activity;

    public NativeExpressAd(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    int interactionType;

    @Override
    protected void startRequest() {
        if (!AdManager.getInstance().isInit()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，加载到广告后在回调中渲染
        TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadNativeExpressAd(adSlot, new NativeExpressLoadListener(NativeExpressAd.this));
    }

    void bindDislikeCallback(final TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new DislikeCallback2(NativeExpressAd.this));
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

        activity = null;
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
        return 105;
    }
}
