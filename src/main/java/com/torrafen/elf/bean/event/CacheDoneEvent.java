/*
 * Wraps one done flag that the constructor sets and the setter can change later; it extends
 * BaseEntity.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 缓存加载完成
 */
public class CacheDoneEvent extends BaseEntity {
    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    private boolean done;

    public CacheDoneEvent(boolean done) {
        this.done = done;
    }
}
