// Stand-in for the ByteDance ad network library (adnet): the retry policy of a request, holding its timeout.
package com.bytedance.sdk.adnet.core;

public class g {
    /** Timeout of one attempt, in milliseconds. */
    int timeoutMs = 2500;

    /** Sets the timeout of one attempt and returns this policy. */
    public g a(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }
}
