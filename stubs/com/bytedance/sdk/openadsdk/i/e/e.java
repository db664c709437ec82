// Stand-in for the Pangle ad SDK (openadsdk): the request that the adnet client runs, with its method, URL and retry policy.
package com.bytedance.sdk.openadsdk.i.e;

import com.bytedance.sdk.adnet.core.g;

public class e {
    private final String method;
    private final String url;
    private g retryPolicy = new g();

    public e(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public void setRetryPolicy(g retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public g getRetryPolicy() {
        return retryPolicy;
    }
}
