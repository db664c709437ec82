/*
 * Gson-mapped show counter for one ad; merge adds adShowNum from another show record when the
 * scene, source, type and id key matches.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdShowRecord implements Mergeable{

    @SerializedName("ad_scene")
    public String adScene;

    @SerializedName("ad_source")
    public String adSource;

    @SerializedName("ad_type")
    public String adType;

    @SerializedName("ad_action_type")
    public int adActionType;

    @SerializedName("ad_id")
    public String adId;

    @SerializedName("xuni_id")
    public String xuniId;

    @SerializedName("ad_yxj")
    public String adYxj;

    @SerializedName("ad_show_num")
    public int adShowNum;

    @SerializedName("ad_show_time")
    public long adShowTime;

    /**
     * Any other Mergeable type or key returns false; on a match only adShowNum changes, e.g. 2
     * plus 6 gives 8.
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

    /**
     * Dropping a field here would merge records that differ in it.
     */
    @Override
    public String key() {
        return adScene + adSource + adType + adId;
    }
}
