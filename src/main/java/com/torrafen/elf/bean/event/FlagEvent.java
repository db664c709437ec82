package com.torrafen.elf.bean.event;

/**
 * The flag is public and mutable, so any receiver can read or change it.
 */
public class FlagEvent {

    /**
     * 标志
     */
    public boolean flag = false;

    /**
     * 构造函数
     *
     * @param flag 标志
     */
    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

}
