package com.torrafen.elf.bean.event;

/**
 * A CountDownTextView reached zero.
 */
public class CountDownFinishEvent {
}
