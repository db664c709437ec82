/*
 * Carries an app name, a user UUID and a task list through plain getters and setters that do no
 * checks.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;

public class AppTaskRequest extends BaseEntity {

    private String appname;
    private String userUuid;
    /**
     * Typed as List<Object>, so element types go unchecked. The setter keeps the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<Object> taskList;

    public List<Object> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Object> taskList) {
        this.taskList = taskList;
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
