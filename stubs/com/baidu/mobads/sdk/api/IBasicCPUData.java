// Stand-in for the Baidu Mobads SDK: one item of the content (CPU) feed.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getThumbUrl();

    List<String> getImageUrls();

    void onImpression(View view);

    void handleClick(View view);
}
