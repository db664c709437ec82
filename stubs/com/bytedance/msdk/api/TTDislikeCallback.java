// Stand-in for the GroMore mediation SDK: the "not interested" callback of a native ad.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
