// Stand-in for the ByteDance ad network library (adnet): the HTTP response of a request.
package com.bytedance.sdk.adnet.core;

import java.util.Map;

public class b_2 {
    public final int a;
    public final Map<String, String> b;
    public final byte[] c;

    public b_2(int statusCode, Map<String, String> headers, byte[] body) {
        this.a = statusCode;
        this.b = headers;
        this.c = body;
    }
}
