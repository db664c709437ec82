package com.torrafen.elf.bean.event;

/**
 * The result page was destroyed.
 */
public class ResultPageDestroyEvent {
}
