/*
 * Ad configuration group whose parseItem delegates through the overridable a(json) to a factory
 * that builds an item and fills it from JSON.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ij;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告配置
 */
public class a_2 extends android.support.v7.recyclerview.extensions.ListAdapter.fn.a_2{

    /**
     * One ad configuration item. It reads display and timing settings from JSON and supplies its
     * name-to-id table to the base item through h(). Every field gets a fixed default when its key
     * is absent. For example, a missing "show_ad_rate" gives k() the value 30 and a missing
     * "ad_id_2" gives l() an empty string.
     */
    public static class a_3 extends android.support.v7.recyclerview.extensions.ListAdapter.fn.a_2.a_3{

        //广告位名称与 id 的对应关系
        private static HashMap<String,Long> n = new HashMap<>();

        static {
            // The values double from 2 up to 1073741824, followed by -2147483648. Later names
            // reuse earlier values; for example, "appHomeIns" and "main_bottom" both map to 2, and
            // "net_accelerate_in" and "install" both map to 4.
            n.put("main_bottom", 2L);
            n.put("install", 4L);
            n.put("uninstall", 8L);
            n.put("garbage", 16L);
            n.put("speedup", 32L);
            n.put("wxclean", 64L);
            n.put("cool", 128L);
            n.put("garbage_float", 256L);
            n.put("speedup_float", 512L);
            n.put("cool_float", 1024L);
            n.put("setting_bottom", 2048L);
            n.put("video_clean", 4096L);

            n.put("wxclean2", 8192L);
            n.put("garbage2", 16384L);
            n.put("speedup2", 32768L);
            n.put("cool2", 65536L);
            n.put("video_clean2", 131072L);

            n.put("wxclean_in", 262144L);
            n.put("garbage_in", 524288L);
            n.put("speedup_in", 1048576L);
            n.put("cool_in", 2097152L);
            n.put("video_clean_in", 4194304L);

            n.put("app_exit", 8388608L);
            n.put("pms_deny", 16777216L);
            n.put("deep_clean", 33554432L);
            n.put("deep_clean_in", 67108864L);
            n.put("deep_clean_click", 134217728L);
            n.put("lock_room", 268435456L);
            n.put("lock_mmr", 536870912L);
            n.put("lock_btr", 1073741824L);
            n.put("install_uninstall_sure_dialog", -2147483648L);

            n.put("appHomeIns", 2L);
            n.put("frontSwitchad", -2147483648L);

            n.put("net_accelerate_in", 4L);
            n.put("net_accelerate_back", 8L);
            n.put("net_accelerate_result", 8192L);
            n.put("net_speed_test_in", 16L);
            n.put("net_speed_test_back", 32L);
            n.put("net_speed_test_result", 32768L);
            n.put("net_safe_in", 64L);
            n.put("net_safe_back", 128L);
            n.put("net_safe_result", 131072L);
        }

        /**
         * Creates an empty item and fills it through readFromJson, so the base class fields are
         * parsed before this class's fields.
         */
        public static a_2.a_3 a(@NonNull JSONObject json){
            a_2.a_3 config = new a_2.a_3();
            config.readFromJson(json);
            return config;
        }

        //广告样式
        private int o;

        //关闭按钮样式
        private int p;

        //动画背景
        private int q;

        //延迟弹出广告的时间
        private int r;

        //展示次数间隔
        private int s;

        //广告展示率
        private int t;

        //广告ID
        private String u;

        /**
         * Read from "install_show_style" with default 1 and returned by j().
         */
        private int v;

        /**
         * Read from "install_first_show" with default 0.
         */
        private int w;

        //间隔时间（秒）
        private int x;

        public int j(){
            return v;
        }

        public int k(){
            return t;
        }

        public String l(){
            return u;
        }

        //获取间隔的毫秒数
        public long m(){
            // The long literal makes the multiplication run in long, so large second counts do not
            // overflow int; 90 gives 90000, and the default 0 gives 0.
            return x * 1000L;
        }

        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            // Lets the base item parse its own keys first; the fields below are then filled from
            // this class's keys.
            super.readFromJson(json);
            o = json.optInt("ad_style", 0);
            p = json.optInt("cancel_btn_style", 0);
            q = json.optInt("background_anim", 1);
            r = json.optInt("ad_show_delay", 2);
            s = json.optInt("show_count_interval", 5);
            t = json.optInt("show_ad_rate", 30);
            u = json.optString("ad_id_2", "");
            v = json.optInt("install_show_style", 1);
            w = json.optInt("install_first_show", 0);
            x = json.optInt("time_interval", 0);
        }

        @Override
        protected Map<String, Long> h() {
            return n;
        }
    }

    @Override
    protected a_2.a_3 parseItem(@NonNull JSONObject json) {
        // Routes through a(json) so a subclass can change how items are built.
        return a(json);
    }

    protected a_2.a_3 a(@NonNull JSONObject json){
        return a_2.a_3.a(json);
    }


}
