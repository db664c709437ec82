// Stand-in for the GroMore mediation SDK: options for its Baidu adapter, kept as given.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {
    int gdtExtraOption;
    boolean cacheVideoOnlyWifi;

    public static class Builder {
        private final BaiduExtraOptions options = new BaiduExtraOptions();

        public Builder setGDTExtraOption(int value) {
            options.gdtExtraOption = value;
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean value) {
            options.cacheVideoOnlyWifi = value;
            return this;
        }

        public BaiduExtraOptions build() {
            return options;
        }
    }
}
