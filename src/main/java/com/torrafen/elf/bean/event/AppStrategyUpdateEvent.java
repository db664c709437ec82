package com.torrafen.elf.bean.event;

/**
 * The app strategy (service paused, tabs on/off) was updated.
 */
public class AppStrategyUpdateEvent {
}
