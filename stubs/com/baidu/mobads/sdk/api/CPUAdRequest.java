// Stand-in for the Baidu Mobads SDK: request options of the content (CPU) feed, kept as given.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    int downloadAppConfirmPolicy;
    String customUserId;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int policy) {
            request.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            request.customUserId = customUserId;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
