/*
 * Turns the platform's Wi-Fi scan results into a sorted list of WifiBean entries and caches that
 * list in a lazily created shared instance. Each scanWifi call asks for a new scan, reads the
 * latest results through WifiSupportManager, and rebuilds the cache when a scan started, the cache
 * is empty, or a rebuild is forced; otherwise the cached list is returned.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.torrafen.elf.wifi.WifiBean;
import com.torrafen.elf.wifi.WifiSupportManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiScanner {
    private static WifiScanner instance;
    private final Context context;
    private List<WifiBean> wifiList;

    private WifiScanner(Context context) {
        this.context = context;
    }

    public static WifiScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiScanner.class) {
                if (instance == null) {
                    instance = new WifiScanner(context);
                }
            }
        }
        return instance;
    }

    public List<WifiBean> scanWifi(boolean force) {
        // startScan runs on every call, even when the cached list ends up being returned; its
        // result is one of the rebuild triggers.
        boolean needScan = WifiSupportManager.getWifiManager(context).startScan();
        List<ScanResult> rawResults = WifiSupportManager.getScanResults(context);

        List<WifiBean> result = new ArrayList<>();
        if (needScan || wifiList == null || wifiList.size() == 0 || force) {
            // With no results the cache becomes the new empty list, replacing any earlier entries.
            if (rawResults == null || rawResults.size() == 0) {
                // no scan result
            } else {
                List<ScanResult> filtered = WifiSupportManager.filterScanResults(rawResults);
                for (int i = 0; i < filtered.size(); i++) {
                    WifiBean bean = new WifiBean();
                    bean.setWifiName(filtered.get(i).SSID);
                    bean.setState("未连接");
                    bean.setCapabilities(filtered.get(i).capabilities);
                    // calculateSignalLevel with 4 levels returns 0 to 3, so the stored level is 1
                    // to 4; a strong -50 dBm reading maps to 4.
                    bean.setLevel(WifiManager.calculateSignalLevel(filtered.get(i).level, 4) + 1);
                    bean.setLevelValue(filtered.get(i).level);
                    result.add(bean);
                }

                Collections.sort(result, new Comparator<WifiBean>() {
                    @Override
                    public int compare(WifiBean w1, WifiBean w2) {
                        return compareByLevel(w1, w2);
                    }

                    public int compareByLevel(WifiBean w1, WifiBean w2) {
                        // Stronger, less negative readings come first: comparing -70 with -40
                        // gives diff -40 - (-70) = 30, placing -40 earlier. Equal readings fall
                        // back to ascending SSID order.
                        int diff = w2.getLevelValue() - w1.getLevelValue();
                        if (diff != 0) {
                            return diff;
                        }
                        return w1.getWifiName().compareTo(w2.getWifiName());
                    }
                });
            }
            wifiList = result;
        }

        return wifiList;
    }
}
