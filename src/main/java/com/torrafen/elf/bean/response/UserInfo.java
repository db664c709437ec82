package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

/**
 * Logged-in user as returned by the login call.
 */
public class UserInfo extends BaseEntity {
    private String userUuid;
    private int roleId;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
