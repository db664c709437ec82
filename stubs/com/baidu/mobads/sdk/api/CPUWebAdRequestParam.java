// Stand-in for the Baidu Mobads SDK: options of the content (CPU) web channel view, kept as given.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    CpuLpFontSize lpFontSize;
    boolean lpDarkMode;
    String customUserId;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            param.lpDarkMode = darkMode;
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            param.customUserId = customUserId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
