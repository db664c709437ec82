// Stand-in for the ByteDance ad network library (adnet): the HTTP stack that performs one request with extra headers.
package android.support.v7.recyclerview.extensions.ListAdapter.ci;

import com.bytedance.sdk.adnet.core.b_2;
import com.bytedance.sdk.openadsdk.i.e.e;

import java.io.IOException;
import java.util.Map;

public interface a_2 {
    b_2 a(e request, Map<String, String> additionalHeaders) throws IOException;
}
