/*
 * Pairs a device code with an app name. Both fields start null, and the setters store whatever
 * they are given, including null or empty strings.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class LoginDeviceRequest extends BaseEntity {

    private String deviceCode;
    private String appname;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
