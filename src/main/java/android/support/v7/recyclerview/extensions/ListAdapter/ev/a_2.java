package android.support.v7.recyclerview.extensions.ListAdapter.ev;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.InterstitialSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;

import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;

/**
 * The intent that describes how one loaded ad is shown (the ad views and the ad activities read it).
 */
public class a_2 {
    /** String: the key of the ad in the store {@link b_2}. */
    public static final String a = "ad_key";
    /** The placement of the ad (the loader's slot name). */
    public static final String b = "ad_placement";
    /** boolean: the ad fills the whole screen. */
    public static final String d = "ad_full_screen";
    /** int: the style of the ad view. */
    public static final String e = "style_type";
    /** boolean: video ads start playing by themselves. */
    public static final String i = "ad_auto_play";
    /** int: the height of the ad's media in px. */
    public static final String j_2 = "ad_media_height";
    /** int[]: gravity of the close button, then its margins (left, top, right, bottom). */
    public static final String k = "ad_close_position";
    /** int: the weight of the ad. */
    public static final String l = "ad_weight";
    /** int: the layout of the ad view. */
    public static final String m = "layout_id";

    public static Intent a(String key, Object ad) {
        Intent intent = new Intent();
        intent.putExtra(a, key);
        return intent;
    }

    /** Starts an ad activity that shows one loaded ad. */
    public static class a_3 {
        private final Activity activity;
        private final Intent intent;
        private String key;
        private AdStatisticBuilder builder;

        public a_3(Activity activity, Class<? extends Activity> cls) {
            this.activity = activity;
            this.intent = new Intent(activity, cls);
        }

        public a_3 a(boolean autoPlay) {
            intent.putExtra(i, autoPlay);
            return this;
        }

        public a_3 a(String key) {
            this.key = key;
            intent.putExtra(a, key);
            return this;
        }

        public a_3 a(int weight) {
            intent.putExtra(l, weight);
            return this;
        }

        public a_3 c(int layoutId) {
            intent.putExtra(m, layoutId);
            return this;
        }

        public a_3 e(int mediaHeight) {
            intent.putExtra(j_2, mediaHeight);
            return this;
        }

        public a_3 b(boolean fullScreen) {
            intent.putExtra(d, fullScreen);
            return this;
        }

        public a_3 a(AdStatisticBuilder builder) {
            this.builder = builder;
            return this;
        }

        /**
         * Shows the ad if the store still holds it under the key: a video or interstitial ad plays
         * over the activity through its SDK, any other ad opens the host activity; false otherwise.
         */
        public boolean a(Object ad) {
            if (activity == null || ad == null || b_2.a().d(key) != ad || !b_2.a().a(key, builder)) {
                return false;
            }
            if (ad instanceof VideoSlot) {
                ((VideoSlot) ad).show(activity);
            } else if (ad instanceof InterstitialSlot) {
                ((InterstitialSlot) ad).show();
            } else {
                activity.startActivity(intent);
            }
            return true;
        }
    }
}
