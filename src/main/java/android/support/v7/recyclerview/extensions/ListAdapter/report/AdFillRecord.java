package android.support.v7.recyclerview.extensions.ListAdapter.report;

import android.support.v7.recyclerview.extensions.ListAdapter.dh.c;
import android.text.TextUtils;

public class AdFillRecord implements Mergeable {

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

    @c(a = "ad_fill_num")
    public int adFillNum;

    @c(a = "ad_fill_time")
    public long adFillTime;


    /**
     * Only the fill count is summed, for example 4 plus 1 gives 5. Time, xuniId, adYxj and action
     * type keep this record's values.
     */
    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdFillRecord
                && TextUtils.equals(oldInfo.key(), this.key())) {
            adFillNum += ((AdFillRecord) oldInfo).adFillNum;
            return true;
        }
        return false;
    }

    @Override
    public String key() {
        // Same four-part key as the other ad records; a null part adds the text "null".
        return adScene + adSource + adType + adId;
    }

}
