/*
 * Carries a position and a long timestamp as public fields, both set by the constructor.
 */
package com.torrafen.elf.bean.event;

public class TimedPositionEvent {

    public int position = 0;

    public long timestamp = 0;

    public TimedPositionEvent(int position, long timestamp) {
        this.position = position;
        this.timestamp = timestamp;
    }

}
