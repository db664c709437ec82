package com.torrafen.elf.bean.event;

/**
 * The result page finished its opening animation.
 */
public class ResultAnimationEndEvent {
}
