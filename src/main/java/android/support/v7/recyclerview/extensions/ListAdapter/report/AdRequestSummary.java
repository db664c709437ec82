/*
 * Gson-mapped request total per scene and xuni_id, with no per-ad fields; same-key summaries
 * combine by adding adReqNum.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdRequestSummary implements Mergeable{


    @SerializedName("ad_scene")
    public String adScene;

    @SerializedName("xuni_id")
    public String xuniId;

    @SerializedName("ad_req_num")
    public int adReqNum;

    @SerializedName("ad_req_time")
    public long adReqTime;

    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdRequestSummary
                && TextUtils.equals(oldInfo.key(), this.key())) {
            adReqNum += ((AdRequestSummary) oldInfo).adReqNum;
            return true;
        }
        return false;
    }

    /**
     * Keyed by scene plus xuniId only, so requests for different ads in one scene share a key:
     * home and 7 give home7.
     */
    @Override
    public String key() {
        return adScene + xuniId;
    }
}
