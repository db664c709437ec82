// Stand-in for ByteDance UROI ad statistics: the enums that name an ad event.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum Operate {
        ad_show,
        ad_click
    }

    public enum UnionType {
        waterfall_floor
    }

    public enum ADN {
    }

    public enum Channel {
    }
}
