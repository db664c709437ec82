/*
 * Gson-mapped fill counter for one ad, combined with same-key records by adding adFillNum; scene,
 * source, type and id form the key.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdFillRecord implements Mergeable {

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

    @SerializedName("ad_fill_num")
    public int adFillNum;

    @SerializedName("ad_fill_time")
    public long adFillTime;


    /**
     * This record keeps its own adFillTime and context fields; only the count grows, and int
     * addition wraps past Integer.MAX_VALUE.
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

    /**
     * Example: scene home, source a, type b and id 1 give the key homeab1.
     */
    @Override
    public String key() {
        return adScene + adSource + adType + adId;
    }

}
