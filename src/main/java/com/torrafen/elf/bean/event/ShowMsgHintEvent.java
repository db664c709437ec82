package com.torrafen.elf.bean.event;

/**
 * Asks the main tabs to show their red-dot hints.
 */
public class ShowMsgHintEvent {
}
