/*
 * Gson-mapped request counter for one ad, merged with same-key records by summing adReqNum; unlike
 * the other ad records it has no adActionType field.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdRequestRecord implements Mergeable{
    @SerializedName("ad_scene")
    public String adScene;

    @SerializedName("ad_source")
    public String adSource;

    @SerializedName("ad_type")
    public String adType;


    @SerializedName("ad_id")
    public String adId;

    @SerializedName("xuni_id")
    public String xuniId;

    @SerializedName("ad_yxj")
    public String adYxj;

    @SerializedName("ad_req_num")
    public int adReqNum;

    @SerializedName("ad_req_time")
    public long adReqTime;

    /**
     * A true result means this record now holds both counts, e.g. 4 plus 1 gives 5, while
     * adReqTime stays as set here.
     */
    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdRequestRecord
                && TextUtils.equals(oldInfo.key(), this.key())) {

            adReqNum += ((AdRequestRecord) oldInfo).adReqNum;
            return true;
        }
        return false;
    }

    /**
     * Same four-field key as the other per-ad records.
     */
    @Override
    public String key() {
        return adScene + adSource + adType + adId;
    }

}
