// Stand-in for the Tencent tmsdk ad module: the ad businesses an entity belongs to.
package com.tmsdk.module.ad;

public class AdConfig {

    public enum BUSINESS {
        COIN_VIDEO_EXIT,
        COIN_DOWNLOAD_APP_AD
    }
}
