/*
 * Config group whose items hold an on/off switch and a URL. parseItem goes through the overridable
 * a(json) to a factory that builds an item and fills it with readFromJson.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ik;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;

import org.json.JSONObject;

public class a_2 extends ConfigGroup<a_2.a_3>{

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

        //开关
        private int a;
        /**
         * Only the exact value 1 counts as on; a missing "switch" key reads as 0, which means off.
         */
        public boolean a(){ return a == 1;}

        //网址
        private String b;
        public String b(){
            return b;
        }


        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            super.readFromJson(json);
            a = json.optInt("switch",0);
            // A missing "url" key leaves an empty string rather than null.
            b = json.optString("url","");
        }
    }
}
