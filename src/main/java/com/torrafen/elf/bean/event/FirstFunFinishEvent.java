package com.torrafen.elf.bean.event;

/**
 * The first feature run after install has finished.
 */
public class FirstFunFinishEvent {
}
