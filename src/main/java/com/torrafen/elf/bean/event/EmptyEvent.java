/*
 * Declares nothing, so instances differ from other events only by type.
 */
package com.torrafen.elf.bean.event;

public class EmptyEvent {
}
