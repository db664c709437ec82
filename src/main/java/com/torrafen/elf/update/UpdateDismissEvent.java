/*
 * Carries no data; AppUpdateDialog posts it on EventBus when its close button is tapped.
 */
package com.torrafen.elf.update;

public class UpdateDismissEvent {

    public UpdateDismissEvent() {
        //Empty event
    }
}
