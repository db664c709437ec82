package com.torrafen.elf.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torrafen.elf.Phone;
import com.torrafen.elf.mvp.view.activity.MainActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** The phone's Wi-Fi side for the tests: a connected network on the loopback and nearby networks. */
final class WifiWorld {
    private WifiWorld() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowWifiManager wifi() {
        return shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE));
    }

    static ScanResult network(String ssid, String capabilities, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "02:00:00:00:00:0" + (ssid.length() % 10);
        r.capabilities = capabilities;
        r.level = level;
        return r;
    }

    /** Wi-Fi on, location granted and on, connected to ssid with IP 127.0.0.1, nearby networks. */
    static void connected(String ssid, ScanResult... nearby) throws Exception {
        // the phone's wall clock at today's date, not at the emulator's start near 1970
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // each test is a fresh phone: drop the app's singletons that hold the last test's context
        clearStatic(android.support.v7.recyclerview.extensions.ListAdapter.clean.WifiScanner.class, "instance");
        clearStatic(com.torrafen.elf.db.MacDatabase.class, "instance");
        clearStatic(com.torrafen.elf.db.MacDatabase.class, "daoSession");
        clearStatic(com.torrafen.elf.db.MacDatabase.class, "daoMaster");
        // butterknife re-enables clicks by a post that the last test's looper may never have run
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowWifiManager wifi = wifi();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        List<ScanResult> list = new ArrayList<>();
        for (ScanResult r : nearby) list.add(r);
        wifi.setScanResults(list);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo si = shadowOf(info);
        si.setSSID(ssid);
        si.setNetworkId(1);
        si.setRssi(-50);
        si.setLinkSpeed(72);
        si.setSupplicantState(SupplicantState.COMPLETED);
        si.setInetAddress(InetAddress.getByName("127.0.0.1"));
        wifi.setConnectionInfo(info);
        android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFCFFFFFF; // 255.255.255.252: the LAN scan covers 127.0.0.1 and 127.0.0.2 only
        wifi.setDhcpInfo(dhcp);
        NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ni);
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void clearStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A network saved on the phone; current marks it as the one in use. Returns its id. */
    static int saved(String ssid, boolean open, boolean current) {
        android.net.wifi.WifiConfiguration c = new android.net.wifi.WifiConfiguration();
        c.SSID = "\"" + ssid + "\"";
        if (open) {
            c.allowedKeyManagement.set(android.net.wifi.WifiConfiguration.KeyMgmt.NONE);
        } else {
            c.allowedKeyManagement.set(android.net.wifi.WifiConfiguration.KeyMgmt.WPA_PSK);
            c.preSharedKey = "\"saved-pass\"";
        }
        c.status = current ? android.net.wifi.WifiConfiguration.Status.CURRENT
                : android.net.wifi.WifiConfiguration.Status.ENABLED;
        return ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).addNetwork(c);
    }

    /** MainActivity as the launcher path opens it, with the home page (page 0) shown. */
    static FragmentActivity main() {
        return main(new Intent(app(), MainActivity.class));
    }

    /** The controller of the last MainActivity that main() started. */
    static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    static FragmentActivity main(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        FragmentActivity main = controller.get();
        idle(1000);
        return main;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lets background threads (RxJava io, OkHttp) run while the main looper's time passes five
     * times as fast, until done or maxMs of real time: the speed tests time their samples with
     * the real clock.
     */
    static void runUntil(java.util.function.BooleanSupplier done, long maxMs) throws InterruptedException {
        long end = System.nanoTime() / 1000000 + maxMs;
        while (!done.getAsBoolean() && System.nanoTime() / 1000000 < end) {
            Thread.sleep(20);
            idle(100);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        return null;
    }

    static String text(View view) {
        return String.join("|", Phone.texts(view));
    }
}
