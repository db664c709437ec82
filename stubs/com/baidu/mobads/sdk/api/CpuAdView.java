// Stand-in for the Baidu Mobads SDK: the content (CPU) channel view, shown as a plain ad view for the channel.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import standin.AdStandIn;

public class CpuAdView extends RelativeLayout {

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param) {
        super(context);
        addView(AdStandIn.adView(context, "Baidu content channel " + channelId),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The stand-in opens no landing page, so Back is never taken here. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
