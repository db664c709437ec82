package com.torrafen.elf.bean.event;

/**
 * Flag set once at construction and readable only through isFlag.
 */
public class BooleanEvent {

    /**
     * 一个参数
     */
    private boolean flag = false;

    /**
     * 构造函数
     *
     * @param flag 参数
     */
    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

    /**
     * 获取得到参数
     *
     * @return flag 参数
     */
    public boolean isFlag() {
        return flag;
    }

}
