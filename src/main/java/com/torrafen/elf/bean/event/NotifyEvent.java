package com.torrafen.elf.bean.event;

/**
 * Declares nothing, so a receiver can tell it apart only by type.
 */
public class NotifyEvent {
}
