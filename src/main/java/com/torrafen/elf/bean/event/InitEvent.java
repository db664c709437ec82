package com.torrafen.elf.bean.event;

/**
 * Asks the home page to run its first-show setup.
 */
public class InitEvent {
}
