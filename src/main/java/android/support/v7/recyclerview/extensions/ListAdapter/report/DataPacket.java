/*
 * Upload envelope with the inherited device fields plus Mergeable beans under data.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPacket<T extends Mergeable> extends DeviceInfo{

    @SerializedName("data")
    public List<T> data;

    public DataPacket() {
        super();
        // Each new packet is passed to fillInfo before any data is attached.
        android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo.DeviceInfo.fillInfo(this);
    }
}
