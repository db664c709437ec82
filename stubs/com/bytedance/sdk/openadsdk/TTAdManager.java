// Stand-in for the Pangle (CSJ) ad SDK: makes the loader that answers each request with a plain ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

import standin.AdStandIn;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new Loader(context);
    }

    private static final class Loader implements TTAdNative {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        @Override
        public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
                }
            });
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashAdLoad(new TTSplashAd(context, adSlot));
                }
            });
        }

        @Override
        public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                    listener.onRewardVideoCached();
                }
            });
        }
    }
}
