/*
 * Builds the video settings used by the full-screen and native ad requests, creating fresh
 * builders on each call.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptions {

    public static TTVideoOption createVideoOption() {
        // GDT videos autoplay muted but open unmuted in the detail page, with a minimum duration
        // of 5 and a maximum of 15.
        GDTExtraOption gdt = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(15)
                .setGDTMinVideoDuration(5)
                .setAutoPlayPolicy(0)
                .build();
        // Baidu videos are cached only on Wi-Fi.
        BaiduExtraOptions baidu = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                .setCacheVideoOnlyWifi(true)
                .build();
        // The top-level option keeps audio on, sets the AdMob app volume to full 1.0, and nests
        // the GDT and Baidu options.
        return new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1.0F)
                .setGDTExtraOption(gdt)
                .setBaiduExtraOption(baidu)
                .build();
    }
}
