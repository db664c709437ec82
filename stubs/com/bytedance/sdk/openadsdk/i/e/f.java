// Stand-in for the Pangle ad SDK (openadsdk): one request handed to the network executor.
package com.bytedance.sdk.openadsdk.i.e;

import java.util.Map;

public class f {
    /** HTTP method, such as "GET". */
    public String a;
    /** URL. */
    public String b;
    /** Timeout in milliseconds; -1 keeps the default. */
    public long c = -1L;
    /** Extra request headers (may be null). */
    public Map<String, String> e;
}
