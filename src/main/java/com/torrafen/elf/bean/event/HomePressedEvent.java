package com.torrafen.elf.bean.event;

/**
 * The home or recent-apps key was pressed (from HomeWatcherReceiver).
 */
public class HomePressedEvent {
}
