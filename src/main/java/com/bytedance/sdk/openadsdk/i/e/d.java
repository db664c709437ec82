/*
 * Converts request f into an adnet request e, executes it through field a and returns the response
 * wrapped together with f in g.
 */
package com.bytedance.sdk.openadsdk.i.e;

import com.bytedance.sdk.adnet.core.l;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;

public class d implements b_2 {

  private android.support.v7.recyclerview.extensions.ListAdapter.ci.a_2 a = com.bytedance.sdk.openadsdk.h.d.a();

  public d() {
    if (a == null) {
      a = new l();
    }
  }

  @Override
  public a_2 a(f request) throws IOException, VAdError {
    e adRequest = new e(request.a, request.b);
    // -1 in c skips setting a retry policy; otherwise c is cast to int for the policy.
    if (request.c != -1L) {
      adRequest.setRetryPolicy(new com.bytedance.sdk.adnet.core.g().a((int) request.c));
    }
    com.bytedance.sdk.adnet.core.b_2 httpResponse = a.a(adRequest, request.e);
    return new g(httpResponse, request);
  }
}
