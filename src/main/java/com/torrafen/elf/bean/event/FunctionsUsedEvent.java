package com.torrafen.elf.bean.event;

/**
 * All home functions have been used once.
 */
public class FunctionsUsedEvent {
}
