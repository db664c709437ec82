/*
 * Gson-mapped click counter for one ad; records whose key, built from scene, source, type and id,
 * matches are combined by summing their click counts, while the other fields only describe
 * context.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdClickRecord implements Mergeable{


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

    @SerializedName("ad_click_num")
    public int adClickNum;

    @SerializedName("ad_click_time")
    public long adClickTime;

    /**
     * Only adClickNum changes: merging a record holding 2 into one holding 3 leaves 5 here, and
     * this record keeps its own click time.
     */
    @Override
    public boolean merge(Mergeable oldInfo) {
        if (oldInfo instanceof AdClickRecord
                && TextUtils.equals(oldInfo.key(), this.key())) {
            adClickNum += ((AdClickRecord) oldInfo).adClickNum;
            return true;
        }
        return false;
    }

    @Override
    public String key() {
        return adScene + adSource + adType + adId;
    }
}
