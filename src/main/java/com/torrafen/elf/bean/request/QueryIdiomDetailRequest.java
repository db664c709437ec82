/*
 * Holds an app name and a user UUID, both supplied when the object is built and replaceable later
 * through setters.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class QueryIdiomDetailRequest extends BaseEntity {

    private String appname;
    private String userUuid;

    /**
     * Declaring this constructor removes the implicit no-argument one, so callers must pass both
     * values. Null is accepted and stored unchanged.
     */
    public QueryIdiomDetailRequest(String appname, String userUuid) {
        this.appname = appname;
        this.userUuid = userUuid;
    }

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
