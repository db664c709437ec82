package com.zentetec.common.service;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.zentetec.statistics.StatisticsAgent;

/**
 * Push and ad-revenue reporting front: keeps the push id and app key given at init, and records
 * each ad operation (show, click ...) with its price as an analytics event.
 */
public final class PushService {

    private static final PushService INSTANCE = new PushService();

    private Application application;
    private String pushId;
    private String appKey;

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String pushId, String appKey) {
        this.application = application;
        this.pushId = pushId;
        this.appKey = appKey;
    }

    public boolean isInitialized() {
        return application != null && !TextUtils.isEmpty(pushId);
    }

    public void reportAdEvent(String unitId, UROIAdEnum.Operate operate, String sdkName) {
        reportAdEvent(unitId, operate, sdkName, null, null);
    }

    public void reportAdEvent(String unitId, UROIAdEnum.Operate operate, String sdkName,
                              UROIAdEnum.UnionType unionType, String price) {
        StatisticsAgent.onEvent("ad_operate",
                "unit_id", unitId,
                "operate", String.valueOf(operate),
                "sdk_name", sdkName,
                "union_type", unionType == null ? "" : String.valueOf(unionType),
                "price", price == null ? "" : price,
                "app_key", appKey == null ? "" : appKey);
    }
}
