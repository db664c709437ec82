package com.torrafen.elf.bean.event;

/**
 * Closes the Wi-Fi list dialog.
 */
public class CloseWifiListEvent {
}
