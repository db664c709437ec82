package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

/**
 * Login by user UUID.
 */
public class LoginUserRequest extends BaseEntity {
    private String userUuid;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
