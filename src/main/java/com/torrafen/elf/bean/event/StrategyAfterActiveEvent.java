package com.torrafen.elf.bean.event;

/**
 * The strategy fetched after first activation has arrived.
 */
public class StrategyAfterActiveEvent {
}
