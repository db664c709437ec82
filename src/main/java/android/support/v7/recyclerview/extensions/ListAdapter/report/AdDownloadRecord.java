/*
 * Gson-mapped download counter for one ad; merge sums adDownloadNum across records whose scene,
 * source, type and id concatenate to the same key.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdDownloadRecord implements Mergeable{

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

    @SerializedName("ad_download_num")
    public int adDownloadNum;

    @SerializedName("ad_download_time")
    public long adDownloadTime;

    /**
     * Returns false and changes nothing when oldInfo is another Mergeable type or its key differs;
     * adActionType, xuniId and adYxj play no part.
     */
    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdDownloadRecord
                && TextUtils.equals(oldInfo.key(), this.key())) {
            adDownloadNum += ((AdDownloadRecord) oldInfo).adDownloadNum;
            return true;
        }
        return false;
    }

    /**
     * Null fields concatenate as the text null, so the key itself is never null.
     */
    @Override
    public String key() {
        return adScene + adSource + adType + adId;
    }
}
