package com.torrafen.elf.bean.event;

/**
 * An app was installed or removed; lists of apps reload.
 */
public class EventMarkerR {
}
