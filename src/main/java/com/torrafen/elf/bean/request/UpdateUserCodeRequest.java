/*
 * Carries a user UUID together with an integer field named fatherInvatitionCode, both through
 * plain unchecked accessors.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class UpdateUserCodeRequest extends BaseEntity {

    /**
     * Stored as an int, so an unset value reads as 0 and any leading zeros in a code are lost. For
     * example, "0042" would be held as 42.
     */
    private int fatherInvatitionCode;
    private String userUuid;

    public int getFatherInvatitionCode() {
        return fatherInvatitionCode;
    }

    public void setFatherInvatitionCode(int fatherInvatitionCode) {
        this.fatherInvatitionCode = fatherInvatitionCode;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

}
