/*
 * Config group whose items hold a switch, a style and three guide slots. Each slot is stored as a
 * configured index and turned into a function id only when read, so the raw JSON values stay in
 * the fields.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.il;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;

import org.json.JSONObject;

public class b_2 extends ConfigGroup<b_2.a_2> {

    @Override
    protected a_2 parseItem(@NonNull JSONObject json){
        return a(json);
    }

    protected b_2.a_2 a(@NonNull JSONObject json) {
        return b_2.a_2.a(json);
    }

    public static class a_2 extends ConfigGroup.ConfigItem{

        public static b_2.a_2 a(@NonNull JSONObject json){
            b_2.a_2 config = new b_2.a_2();
            config.readFromJson(json);
            return config;
        }

        /**
         * Raw guide indices from "guide_fun1" to "guide_fun3", each defaulting to -1, which maps
         * to -1.
         */
        private int c;
        private int d;
        private int e;
        /**
         * These initial values match the readFromJson defaults, so the item reads as on with style
         * 1 even before it is parsed.
         */
        private boolean a = true;
        private int b = 1;

        public boolean a() {
            return a;
        }

        public int b() {
            return b;
        }

        /**
         * For example, "guide_fun1" set to 1 makes this return 1009, and a missing key (-1)
         * returns -1.
         */
        public int c(){
            return a(c);
        }

        public int d() {
            return a(d);
        }

        public int e(){
            return a(e);
        }


        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            super.readFromJson(json);
            // A missing key counts as 1, so the switch defaults to on.
            a = json.optInt("switch", 1) == 1;
            b = json.optInt("style", 1);
            c = json.optInt("guide_fun1", -1);
            d = json.optInt("guide_fun2", -1);
            e = json.optInt("guide_fun3", -1);
        }

        //把配置的序号转换成功能 id，未知序号返回 -1
        private int a(int index){
            // Only indices 0, 1 and 2 produce a function id; index 3 returns -1 explicitly, the
            // same as any unlisted value.
            switch (index) {
                case 0:
                    return 1002;
                case 1:
                    return 1009;
                case 2:
                    return 1010;
                case 3:
                    return -1;
                default:
                    return -1;
            }
        }
    }
}
