package com.torrafen.elf.wifi;

/**
 * Listener interface for LAN scan.
 */
public interface ScanListener {

    /**
     * Called once for every probed host, whether or not it answered.
     */
    void onProgress(int completed, int total);

    void onError(int code, String message);

    void onDeviceFound(WifiDeviceInfo device);
}
