/*
 * Bundles an app name, a user UUID and a numeric task id, each exposed through an unchecked getter
 * and setter.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class UrlTaskRequest extends BaseEntity {

    private String appname;
    /**
     * A primitive long, so it reads as 0 until set and can hold values beyond the int range.
     */
    private long taskId;
    private String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }


}
