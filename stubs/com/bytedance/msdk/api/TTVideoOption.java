// Stand-in for the GroMore mediation SDK: video options, kept as given.
package com.bytedance.msdk.api;

public class TTVideoOption {
    boolean muted;
    float admobAppVolume;
    GDTExtraOption gdtExtraOption;
    BaiduExtraOptions baiduExtraOptions;

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            option.admobAppVolume = volume;
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption gdtExtraOption) {
            option.gdtExtraOption = gdtExtraOption;
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions baiduExtraOptions) {
            option.baiduExtraOptions = baiduExtraOptions;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
