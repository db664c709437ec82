package android.support.v7.recyclerview.extensions.ListAdapter.report;

import android.support.v7.recyclerview.extensions.ListAdapter.dh.c;

/**
 * Shared device fields for upload packets. All are reference types, including the boxed
 * installDate, so any of them may be null.
 */
public class DeviceInfo {
    @c(a = "packet")
    public String packet;

    @c(a = "imei")
    public String imei;

    @c(a = "installDate")
    public Long installDate;

    @c(a = "app_version")
    public String appVersion;

    @c(a = "device_version")
    public String deviceVersion;

    @c(a = "phone_brand")
    public String phoneBrand;

    @c(a = "channel")
    public String channel;

    @c(a = "device_code")
    public String deviceCode;

    @c(a = "sys_version")
    public String sysVersion;

    @c(a = "ab")
    public String abTest;
}
