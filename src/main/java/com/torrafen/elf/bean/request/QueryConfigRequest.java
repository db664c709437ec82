/*
 * Holds an app name and a user UUID behind getters and setters. Neither field is validated, and
 * both begin as null.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class QueryConfigRequest extends BaseEntity {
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
