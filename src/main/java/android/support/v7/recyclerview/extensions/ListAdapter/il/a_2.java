/*
 * Feature configuration group with one item type. The item reads guide strings and counts plus
 * many feature switches from JSON. Most switches are stored as booleans that are true only when
 * the JSON value is exactly 1. Items are built through parseItem and the a(json) factory.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.il;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;

import org.json.JSONObject;

//一些功能配置
public class a_2 extends ConfigGroup<a_2.a_3> {

    @Override
    protected a_3 parseItem(@NonNull JSONObject json){
        return a(json);
    }

    protected a_3 a(@NonNull JSONObject json) {
        return a_3.a(json);
    }

    public static class a_3 extends ConfigGroup.ConfigItem{

        public static a_3 a(@NonNull JSONObject json){
            a_3 config = new a_3();
            config.readFromJson(json);
            return config;
        }

        //要加密的入口
        private String c;
        //检测开关
        private int d;
        //功能引导
        private String e;
        /**
         * Second and third function guide strings, read from "fun_guide2" and "fun_guide3" with
         * default "".
         */
        private String f;
        private String g;
        /**
         * Read from "cufton" with default 0.
         */
        private int h;
        //好评引导开关
        private boolean i;
        //功能引导次数
        private int k;
        //解锁功能效果
        private int l;
        //各厂商的壁纸开关
        private boolean o;
        /**
         * Wallpaper switches for the other vendor keys; oppo defaults to off, while vivo and mi
         * default to on.
         */
        private boolean p;
        private boolean q;
        private boolean r;
        //读取手机状态权限开关
        private boolean s;
        //隐私弹框开关
        private boolean t;
        /**
         * Read from "ks_tab_open", "baidu_tab_open" and "stop_service"; each defaults to off.
         */
        private boolean u;
        private boolean v;
        private boolean w;
        //保活开关
        private boolean x;
        //性别引导
        private int a = 0;
        //小孩性别引导
        private int b = 0;
        //好评引导前的次数，默认2
        private int j = 2;
        //壁纸开关
        private boolean m = true;
        //是否开启结果页留存功能配置
        private boolean n = true;

        /**
         * "check_switch" defaults to 1, so a missing key means the check is on.
         */
        public boolean a(){ return d == 1;}

        /**
         * General wallpaper switch, separate from the per-vendor switches returned by c() through
         * f().
         */
        public boolean b(){
            return m;
        }

        public boolean c(){
            return o;
        }

        public boolean d() {
            return p;
        }

        public boolean e(){
            return q;
        }

        public boolean f(){
            return r;
        }

        public boolean g(){
            return s;
        }

        public boolean h(){
            return t;
        }

        public boolean i() {
            return u;
        }

        public boolean j() {
            return v;
        }

        public boolean k() {
            return w;
        }

        public boolean l() {
            return x;
        }

        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            super.readFromJson(json);
            a = json.optInt("age_guide_sex", 0);
            b = json.optInt("kid_guide_sex",0);
            // With no fallback given, org.json returns an empty string for a missing key.
            c = json.optString("lock_functions");
            d = json.optInt("check_switch", 1);
            e = json.optString("fun_guide1", "");
            f = json.optString("fun_guide2", "");
            g = json.optString("fun_guide3", "");
            h = json.optInt("cufton", 0);
            // Any value other than 1, including a missing key, turns the rate guide off.
            i = json.optInt("rateguide_on",0) == 1;
            j = json.optInt("rate_after_count",2);
            k = json.optInt("fun_guide_count",2);
            l = json.optInt("unlock_fun_effect",3);
            m = json.optInt("wallpaper_switch", 1) == 1;
            n = json.optInt("result_retain_switch",1) == 1;
            o = json.optInt("wallpaper_switch_huawei", 1) == 1;
            p = json.optInt("wallpaper_switch_oppo", 0) == 1;
            q = json.optInt("wallpaper_switch_vivo", 1) == 1;
            r = json.optInt("wallpaper_switch_mi", 1) == 1;
            s = json.optInt("permission_read_phone", 0) == 1;
            t = json.optInt("privacy_dialog_switch", 1) == 1;
            u = json.optInt("ks_tab_open",0) == 1;
            v = json.optInt("baidu_tab_open",0) == 1;
            w = json.optInt("stop_service",0) == 1;
            x = json.optInt("keep_alive",1) == 1;

        }
    }
}
