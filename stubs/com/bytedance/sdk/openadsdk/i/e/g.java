// Stand-in for the Pangle ad SDK (openadsdk): the response of a network executor, holding the adnet HTTP response and its request.
package com.bytedance.sdk.openadsdk.i.e;

import com.bytedance.sdk.adnet.core.b_2;

public class g extends a_2 {
    public final b_2 a;
    public final f b;

    public g(b_2 httpResponse, f request) {
        this.a = httpResponse;
        this.b = request;
    }
}
