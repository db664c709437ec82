/*
 * Gson-mapped device fields shared by upload packets through inheritance; each field carries its
 * JSON name, and the ab name maps to abTest.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("packet")
    public String packet;

    @SerializedName("imei")
    public String imei;

    /**
     * Boxed Long so it can be null; Gson omits null fields by default.
     */
    @SerializedName("installDate")
    public Long installDate;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("device_version")
    public String deviceVersion;

    @SerializedName("phone_brand")
    public String phoneBrand;

    @SerializedName("channel")
    public String channel;

    @SerializedName("device_code")
    public String deviceCode;

    @SerializedName("sys_version")
    public String sysVersion;

    @SerializedName("ab")
    public String abTest;
}
