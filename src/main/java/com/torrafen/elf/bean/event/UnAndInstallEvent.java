package com.torrafen.elf.bean.event;

/**
 * An app was installed or uninstalled.
 */
public class UnAndInstallEvent {
}
