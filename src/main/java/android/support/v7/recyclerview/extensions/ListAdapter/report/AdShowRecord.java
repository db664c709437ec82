package android.support.v7.recyclerview.extensions.ListAdapter.report;

import android.support.v7.recyclerview.extensions.ListAdapter.dh.c;
import android.text.TextUtils;

public class AdShowRecord implements Mergeable{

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

    @c(a = "ad_show_num")
    public int adShowNum;

    @c(a = "ad_show_time")
    public long adShowTime;

    /**
     * Returns false without change when the type or key differs. Otherwise it adds the old show
     * count, for example 3 plus 4 gives 7, and keeps this record's time.
     */
    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdShowRecord
                && TextUtils.equals(oldInfo.key(), this.key())) {
            adShowNum += ((AdShowRecord) oldInfo).adShowNum;
            return true;
        }
        return false;
    }

    @Override
    public String key() {
        // A null field becomes the text "null" within the key.
        return adScene + adSource + adType + adId;
    }
}
