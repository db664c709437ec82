/*
 * Wraps one action string given at construction; the setter can replace it, and the getter returns
 * it unchanged.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

public class NotificationOperationEvent extends BaseEntity {
    private String action;
    public NotificationOperationEvent(String action) {
        this.action = action;
    }
    public String getAction() {
        return action;
    }
    public void setAction(String action) {
        this.action = action;
    }
}
