// Stand-in for the Pangle ad SDK (openadsdk): the network executor that runs one request and answers its response.
package com.bytedance.sdk.openadsdk.i.e;

import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;

public interface b_2 {
    a_2 a(f request) throws IOException, VAdError;
}
