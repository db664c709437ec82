package com.torrafen.elf.bean.event;

/**
 * Asks the home page to refresh.
 */
public class RefreshHomeEvent {
}
