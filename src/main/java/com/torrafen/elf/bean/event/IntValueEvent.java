package com.torrafen.elf.bean.event;

/**
 * Like ValueEvent, but with no no-argument constructor, so a value is always supplied.
 */
public class IntValueEvent {

    /**
     * 一个参数
     */
    private int value = 0;

    /**
     * 构造函数
     *
     * @param value 参数值
     */
    public IntValueEvent(int value) {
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
