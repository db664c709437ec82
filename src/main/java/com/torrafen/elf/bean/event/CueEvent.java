/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.torrafen.elf.bean.event;

public class CueEvent {
}
