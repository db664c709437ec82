/*
 * Exposes one public int value, which starts at 0 because no constructor sets it.
 */
package com.torrafen.elf.bean.event;

public class ValueOnlyEvent {

    /**
     * 只有一个参数value
     */
    public int value;

}
