/*
 * Holds an app name, a user UUID and a result string. All three are set at construction and can be
 * replaced later through setters.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class IdiomGameRequest extends BaseEntity {

    private String appname;
    private String userUuid;
    private String result;

    /**
     * As the only constructor, it removes the implicit no-argument one, so every instance needs
     * all three values up front. Nulls are stored as given.
     */
    public IdiomGameRequest(String appname, String userUuid, String result) {
        this.appname = appname;
        this.userUuid = userUuid;
        this.result = result;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
