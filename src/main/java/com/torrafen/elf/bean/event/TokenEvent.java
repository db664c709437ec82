package com.torrafen.elf.bean.event;

/**
 * Has no fields or methods, so only its type carries meaning.
 */
public class TokenEvent {
}
