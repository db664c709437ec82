package com.zentetec.common.sdk;

/**
 * Runs shortly after init in the main process: loads the usage times and reports the user type.
 */
final class StatsFlushTask implements Runnable {

    @Override
    public void run() {
        SdkManager manager = SdkManager.instance;
        if (manager == null) {
            return;
        }
        manager.loadUsageTimes();
        manager.reportUserType();
    }
}
