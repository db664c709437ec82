/*
 * Stores a size and a name from the constructor, with no accessors.
 */
package com.torrafen.elf.bean.event;

public class SizeNameEvent {

    private String name;

    private long size;

    public SizeNameEvent(long size ,String name) {
        this.size = size;
        this.name = name;
    }
}
