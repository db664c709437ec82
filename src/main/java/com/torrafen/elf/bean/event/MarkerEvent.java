package com.torrafen.elf.bean.event;

/**
 * Has no fields or methods, so only its type distinguishes it.
 */
public class MarkerEvent {
}
