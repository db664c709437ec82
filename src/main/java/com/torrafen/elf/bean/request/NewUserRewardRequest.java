/*
 * Pairs an app name with a user UUID. Both fields start null, and the setters accept any value
 * without checks.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class NewUserRewardRequest extends BaseEntity {

    private String appname;
    private String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

}
