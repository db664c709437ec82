/*
 * Gson-mapped install counter for one ad whose merge adds another record's adInstallNum when both
 * share the key of scene, source, type and id.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AdInstallRecord implements Mergeable {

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

    @SerializedName("ad_install_num")
    public int adInstallNum;

    @SerializedName("ad_install_time")
    public long adInstallTime;

    /**
     * TextUtils.equals compares the key text, so separate objects with equal fields still merge;
     * the argument record is read but not modified.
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

    /**
     * adActionType is not part of the key, so it never blocks a merge.
     */
    @Override
    public String key() {
        return adScene + adSource + adType + adId;
    }
}
