package android.support.v7.recyclerview.extensions.ListAdapter.fn;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;

import org.json.JSONObject;

//开屏配置：开屏广告开关与开屏样式
public class b_2 extends ConfigGroup<b_2.a_2> {

    @Override
    protected a_2 parseItem(@NonNull JSONObject object) {
        a_2 item = new a_2();
        item.readFromJson(object);
        return item;
    }

    public static class a_2 extends ConfigGroup.ConfigItem {

        //开屏广告开关
        private boolean a = true;
        //开屏样式，0 为壁纸引导
        private int b;

        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            super.readFromJson(json);
            a = json.optInt("splash_switch", 1) == 1;
            b = json.optInt("splash_style", 0);
        }

        public boolean f() {
            return a;
        }

        public int T() {
            return b;
        }
    }
}
