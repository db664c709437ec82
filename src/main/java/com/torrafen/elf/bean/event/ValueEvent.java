package com.torrafen.elf.bean.event;

public class ValueEvent {

    // 一个参数
    private int value = 0;

    /**
     * 默认构造函数
     */
    public ValueEvent() {
    }

    /**
     * 构造函数
     *
     * @param value 参数值
     */
    public ValueEvent(int value) {
        // The no-argument constructor leaves value at 0, so 0 can also mean unset.
        this.value = value;
    }

    /**
     * 获取得到value
     *
     * @return value
     */
    public int getValue() {
        return value;
    }

}
