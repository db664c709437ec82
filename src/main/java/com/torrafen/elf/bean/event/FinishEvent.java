package com.torrafen.elf.bean.event;

/**
 * Posted sticky to make every BaseMvpActivity finish.
 */
public class FinishEvent {
}
