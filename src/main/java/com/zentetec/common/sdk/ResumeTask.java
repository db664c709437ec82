package com.zentetec.common.sdk;

/**
 * Posted when a screen comes to the front; marks the session started once the screen stayed there.
 */
final class ResumeTask implements Runnable {

    @Override
    public void run() {
        SdkManager.delayedStartScheduled = false;
        SdkManager manager = SdkManager.instance;
        if (manager == null || !SdkManager.paused) {
            return;
        }
        if (!manager.sessionActive) {
            manager.sessionActive = true;
            manager.setLastCheckTime(System.currentTimeMillis());
        }
        manager.updateElapsedTime();
    }
}
