package com.torrafen.elf.bean.event;

/**
 * Asks the screens to re-check their permissions.
 */
public class PermissionCheckEvent {
}
