/*
 * Bundles an app name, a user UUID and an integer step count, each exposed through an unchecked
 * getter and setter.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class StepBubbleRequest extends BaseEntity {

    private String appname;
    /**
     * Because it is a primitive int, it reads as 0 until set and cannot be null. Negative counts
     * are stored as given.
     */
    private int stepNum;
    private String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }


}
