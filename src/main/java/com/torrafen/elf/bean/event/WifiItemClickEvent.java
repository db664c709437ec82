package com.torrafen.elf.bean.event;

/**
 * A Wi-Fi row in the list was clicked.
 */
public class WifiItemClickEvent {
}
