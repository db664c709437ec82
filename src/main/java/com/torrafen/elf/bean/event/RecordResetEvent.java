package com.torrafen.elf.bean.event;

/**
 * The clean records were reset.
 */
public class RecordResetEvent {
}
