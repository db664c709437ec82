package android.support.v7.recyclerview.extensions.ListAdapter.report;

import android.support.v7.recyclerview.extensions.ListAdapter.dh.c;
import android.text.TextUtils;

public class AdInstallRecord implements Mergeable {

    @c(a = "ad_scene")
    public String adScene;

    @c(a = "ad_source")
    public String adSource;

    @c(a = "ad_type")
    public String adType;

    @c(a = "ad_action_type")
    public int adActionType;

    @c(a = "ad_id")
    public String adId;

    @c(a = "xuni_id")
    public String xuniId;

    @c(a = "ad_yxj")
    public String adYxj;

    @c(a = "ad_install_num")
    public int adInstallNum;

    @c(a = "ad_install_time")
    public long adInstallTime;

    /**
     * Returns false without change when the type or key differs. Otherwise the old install count
     * is added, and the int sum can wrap on overflow.
     */
    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdInstallRecord
                && TextUtils.equals(oldInfo.key(), this.key())) {
            adInstallNum += ((AdInstallRecord) oldInfo).adInstallNum;
            return true;
        }
        return false;
    }

    @Override
    public String key() {
        // A null part contributes the text "null", so two null scenes still produce equal keys.
        return adScene + adSource + adType + adId;
    }
}
