package com.zentetec.common.sdk;

import com.zentetec.common.AppContext;

/**
 * Reads the debug config file once, off the main thread, and keeps whether it was loaded.
 */
final class ConfigLoadTask implements Runnable {

    @Override
    public void run() {
        boolean loaded;
        try {
            loaded = SdkManager.ConfigLoader.loadConfig(AppContext.getContext());
        } catch (RuntimeException e) {
            loaded = false;
        }
        SdkManager.ConfigLoader.loadedFlags = new boolean[]{loaded};
    }
}
