/*
 * Holds no data, so only its type carries meaning.
 */
package com.torrafen.elf.bean.event;

public class PingEvent {
}
