/*
 * Has no fields or methods, so only its type distinguishes it.
 */
package com.torrafen.elf.bean.event;

public class BareEvent {
}
