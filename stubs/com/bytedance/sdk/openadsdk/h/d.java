// Stand-in for the Pangle ad SDK (openadsdk): holder of the shared adnet HTTP client.
package com.bytedance.sdk.openadsdk.h;

import com.bytedance.sdk.adnet.core.l;

public class d {
    private static android.support.v7.recyclerview.extensions.ListAdapter.ci.a_2 client;

    /** The shared client, made on first use. */
    public static synchronized android.support.v7.recyclerview.extensions.ListAdapter.ci.a_2 a() {
        if (client == null) {
            client = new l();
        }
        return client;
    }
}
