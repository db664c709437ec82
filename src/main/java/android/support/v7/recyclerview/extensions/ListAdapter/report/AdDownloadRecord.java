package android.support.v7.recyclerview.extensions.ListAdapter.report;

import android.support.v7.recyclerview.extensions.ListAdapter.dh.c;
import android.text.TextUtils;

public class AdDownloadRecord implements Mergeable{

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

    @c(a = "ad_download_num")
    public int adDownloadNum;

    @c(a = "ad_download_time")
    public long adDownloadTime;

    /**
     * Adds the old download count into this record when the types match and the keys are equal.
     * The int sum can wrap on overflow. Time and other fields stay as this record's.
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

    @Override
    public String key() {
        // A null field becomes the text "null" in the key, so records that are both null still
        // match.
        return adScene + adSource + adType + adId;
    }
}
