/*
 * Holds no data; a receiver can tell it apart only by type.
 */
package com.torrafen.elf.bean.event;

public class SimpleEvent {
}
