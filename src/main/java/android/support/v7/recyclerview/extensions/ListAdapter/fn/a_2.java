package android.support.v7.recyclerview.extensions.ListAdapter.fn;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

//按位置生效的配置：每项用 positions（逗号分隔的位置名）指定适用的位置，位置名经 h() 转成位标记
public abstract class a_2 extends ConfigGroup<a_2.a_3> {

    public static abstract class a_3 extends ConfigGroup.ConfigItem {

        private long flags;
        //每天最多加载次数
        private int maxCount;
        //广告位 id
        private String adId;
        //展示频次
        private int frequency;
        //倒计时秒数
        private int countDown;

        /** Position name to bit. */
        protected abstract Map<String, Long> h();

        /** Most loads a day. */
        public int a() {
            return maxCount;
        }

        /** Ad unit id. */
        public String b() {
            return adId;
        }

        /** Weight of this item among the items of its position. */
        public int c() {
            return getWeight();
        }

        /** Show frequency. */
        public int d() {
            return frequency;
        }

        /** Countdown in seconds before the ad can be closed. */
        public int g() {
            return countDown;
        }

        @Override
        protected void readFromJson(@NonNull JSONObject json) {
            super.readFromJson(json);
            maxCount = json.optInt("max_count", 0);
            adId = json.optString("ad_id", "");
            frequency = json.optInt("frequency", 0);
            countDown = json.optInt("count_down", 0);
            flags = 0L;
            String positions = json.optString("positions", "");
            if (!TextUtils.isEmpty(positions)) {
                Map<String, Long> bits = h();
                for (String name : positions.split(",")) {
                    Long bit = bits.get(name.trim());
                    if (bit != null) {
                        flags |= bit;
                    }
                }
            }
        }

        @Override
        public long getFlags() {
            return flags;
        }
    }
}
