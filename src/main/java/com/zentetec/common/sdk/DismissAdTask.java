package com.zentetec.common.sdk;

/**
 * Posted when a screen leaves the front; when no other screen came back meanwhile, the session ends
 * and the SDK's toast goes away.
 */
final class DismissAdTask implements Runnable {

    @Override
    public void run() {
        if (SdkManager.paused) {
            return;
        }
        if (SdkManager.toast != null) {
            SdkManager.toast.cancel();
            SdkManager.toast = null;
        }
        SdkManager manager = SdkManager.instance;
        if (manager != null && manager.sessionActive) {
            manager.sessionActive = false;
            manager.updateElapsedTime();
        }
    }
}
