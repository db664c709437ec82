/*
 * Config group whose items hold a raw switch value and a guide value, both ints parsed from JSON.
 * Items are built through the same parseItem-to-factory path.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ik;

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

        //开关
        private int a;
        /**
         * Returns the raw int, not a boolean, so callers decide what each value means; a missing
         * key gives 0.
         */
        public int a(){ return a;}
        //引导
        private int b;

        /**
         * Read from "guide" and defaults to 0 when absent.
         */
        public int b(){
            return b;
        }

        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            super.readFromJson(json);
            a = json.optInt("switch",0);
            b = json.optInt("guide",0);
        }
    }
}
