// Stand-in for the Pangle ad SDK (openadsdk): base type of the response a network executor answers.
package com.bytedance.sdk.openadsdk.i.e;

public abstract class a_2 {
}
