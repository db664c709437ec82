package com.torrafen.elf.wifi;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.torrafen.elf.utils.PermissionUtils;
import com.zentetec.common.AppContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wi-Fi state, scan results, saved networks and connecting, through WifiManager.
 */
public class WifiSupportManager {

    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_INVALID
    }

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = getWifiManager(context);
        return wm != null && wm.isWifiEnabled();
    }

    public static void openWifi(Context context) {
        WifiManager wm = getWifiManager(context);
        if (wm != null && !wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }
    }

    public static boolean isWifiConnected(Context context) {
        return getConnectedWifiInfo(context) != null;
    }

    public static boolean isLocationEnabled(Context context) {
        return PermissionUtils.isLocationServiceEnabled(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return PermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)
                || PermissionUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context);
    }

    public static List<ScanResult> getScanResults(Context context) {
        WifiManager wm = getWifiManager(context);
        List<ScanResult> results = wm == null ? null : wm.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    /** Drops hidden networks and keeps the strongest result per SSID. */
    public static List<ScanResult> filterScanResults(List<ScanResult> results) {
        Map<String, ScanResult> bySsid = new LinkedHashMap<>();
        for (ScanResult result : results) {
            if (TextUtils.isEmpty(result.SSID)) {
                continue;
            }
            ScanResult known = bySsid.get(result.SSID);
            if (known == null || known.level < result.level) {
                bySsid.put(result.SSID, result);
            }
        }
        return new ArrayList<>(bySsid.values());
    }

    public static WifiInfo getConnectionInfo(Context context) {
        WifiManager wm = getWifiManager(context);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The connection info, or null while no network is connected. */
    public static WifiInfo getConnectedWifiInfo(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return info == null || info.getNetworkId() == -1 ? null : info;
    }

    /** SSID of the current network without quotes, or "" when not connected. */
    public static String getWifiName() {
        WifiInfo info = getConnectedWifiInfo(AppContext.getContext());
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return stripQuotes(info.getSSID());
    }

    public static List<WifiConfiguration> getConfiguredNetworks(Context context) {
        WifiManager wm = getWifiManager(context);
        List<WifiConfiguration> list = wm == null ? null : wm.getConfiguredNetworks();
        return list == null ? new ArrayList<WifiConfiguration>() : list;
    }

    public static WifiConfiguration getSavedConfiguration(Context context, String ssid) {
        for (WifiConfiguration config : getConfiguredNetworks(context)) {
            if (config.SSID != null && stripQuotes(config.SSID).equals(ssid)) {
                return config;
            }
        }
        return null;
    }

    /** Capabilities text in scan-result form ("[WPA-PSK]", "[WEP]", "") for a saved network. */
    public static String getCapabilities(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return "[WPA-PSK]";
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "[WPA-EAP]";
        }
        return config.wepKeys[0] != null ? "[WEP]" : "";
    }

    public static WifiCipherType getWifiCipher(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            return WifiCipherType.WIFICIPHER_NOPASS;
        } else if (capabilities.contains("WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        } else if (capabilities.contains("EAP")) {
            return WifiCipherType.WIFICIPHER_INVALID;
        } else if (capabilities.contains("WPA") || capabilities.contains("WPA2")
                || capabilities.contains("SAE") || capabilities.contains("PSK")) {
            return WifiCipherType.WIFICIPHER_WPA;
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    /** Name of the security shown to the user. */
    public static String getEncryptionName(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            return "无";
        }
        if (capabilities.contains("WPA2") && capabilities.contains("WPA-")) {
            return "WPA/WPA2";
        }
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        }
        if (capabilities.contains("WPA")) {
            return "WPA";
        }
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "无";
    }

    public static WifiConfiguration createWifiConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    /** Adds (or updates) the network and asks the system to connect to it. */
    public static boolean addNetwork(WifiConfiguration config, Context context) {
        WifiManager wm = getWifiManager(context);
        if (wm == null) {
            return false;
        }
        int networkId = wm.addNetwork(config);
        return networkId != -1 && wm.enableNetwork(networkId, true);
    }

    /** Dotted IPv4 text of the little-endian int that WifiInfo.getIpAddress returns. */
    public static String formatIpAddress(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static String getLinkSpeed(WifiInfo info) {
        return info == null ? "" : info.getLinkSpeed() + WifiInfo.LINK_SPEED_UNITS;
    }

    private static String stripQuotes(String ssid) {
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
