package com.torrafen.elf.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment2;
import com.torrafen.elf.mvp.view.fragment.PermissionDescFragment;
import com.torrafen.elf.mvp.view.fragment.WifiConnectDialog;
import com.torrafen.elf.mvp.view.fragment.WifiDetailFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Rules the Wi-Fi jobs rest on: the setup tip, the connect path per cipher, the dial's speed text. */
@RunWith(RobolectricTestRunner.class)
public class WifiRulesTest {

    private static WifiManager wm() {
        return (WifiManager) WifiWorld.app().getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void withoutLocationPermissionWifiTabShowsTipThatAsksForIt() throws Exception {
        WifiWorld.connected("HomeNet", WifiWorld.network("Office", "[WPA2-PSK-CCMP][ESS]", -40));
        shadowOf(WifiWorld.app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity main = WifiWorld.main();
        View home = WifiWorld.find(main, WifiHomeFragment.class).getView();
        home.findViewById(R.id.llTab2).performClick();
        WifiWorld.idle(500);
        RecyclerView list = home.findViewById(R.id.rvWiFiList);
        assertEquals("扫描免费WiFi，需授权位置权限", WifiWorld.text(list));

        list.getChildAt(0).performClick();
        WifiWorld.idle(500);
        PermissionDescFragment why = WifiWorld.find(main, PermissionDescFragment.class);
        if (why != null) {
            why.getView().findViewById(R.id.tv_ok).performClick();
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
    }

    /** Taps the network's row on the Wi-Fi tab and then the detail page's connect button. */
    private static void connect(FragmentActivity main, String ssid) {
        View home = WifiWorld.find(main, WifiHomeFragment.class).getView();
        home.findViewById(R.id.llTab2).performClick();
        WifiWorld.idle(500);
        RecyclerView list = home.findViewById(R.id.rvWiFiList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && ssid.contentEquals(name.getText())) list.getChildAt(i).performClick();
        }
        WifiWorld.idle(500);
        View detail = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiDetailFragment && f.isVisible()) detail = f.getView();
        }
        detail.findViewById(R.id.tv_button).performClick();
        WifiWorld.idle(500);
    }

    private static WifiConfiguration savedNamed(String ssid) {
        for (WifiConfiguration c : wm().getConfiguredNetworks()) {
            if (("\"" + ssid + "\"").equals(c.SSID)) return c;
        }
        return null;
    }

    @Test
    public void connectPathFollowsTheNetworksCipher() throws Exception {
        WifiWorld.connected("HomeNet",
                WifiWorld.network("Cafe", "[ESS]", -70),
                WifiWorld.network("Old", "[WEP][ESS]", -60),
                WifiWorld.network("Known", "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]", -50));
        int known = WifiWorld.saved("Known", false, false);
        FragmentActivity main = WifiWorld.main();

        // open: joins at once, with no password
        connect(main, "Cafe");
        assertNull(WifiWorld.find(main, WifiConnectDialog.class));
        WifiConfiguration cafe = savedNamed("Cafe");
        assertTrue(cafe.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertNull(cafe.preSharedKey);
        main.onBackPressed();
        WifiWorld.idle(500);

        // saved: re-enabled from the saved entry, no dialog, nothing new added
        int before = wm().getConfiguredNetworks().size();
        connect(main, "Known");
        assertNull(WifiWorld.find(main, WifiConnectDialog.class));
        assertEquals(known, (int) WifiWorld.wifi().getLastEnabledNetwork().first);
        assertEquals(before, wm().getConfiguredNetworks().size());
        main.onBackPressed();
        WifiWorld.idle(500);

        // WEP: asks the password and hands it over as WEP key 0
        connect(main, "Old");
        WifiConnectDialog dialog = WifiWorld.find(main, WifiConnectDialog.class);
        ((TextView) dialog.getView().findViewById(R.id.et_pwd)).setText("wep-pass-1");
        dialog.getView().findViewById(R.id.tv_connect).performClick();
        WifiWorld.idle(500);
        WifiConfiguration old = savedNamed("Old");
        assertEquals("\"wep-pass-1\"", old.wepKeys[0]);
        assertTrue(old.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    @Test
    public void dialShowsSpeedInKOrMPerSecondWithFourCharacters() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        NetSpeedTestFragment2 dial = WifiWorld.find(main, NetSpeedTestFragment2.class);
        Method show = NetSpeedTestFragment2.class.getDeclaredMethod("showSpeedText", long.class);
        show.setAccessible(true);
        TextView value = dial.getView().findViewById(R.id.tv_speed_show);
        TextView unit = dial.getView().findViewById(R.id.tv_speed_show_unit);
        long[] speeds = {-5, 0, 1000, 524288, 1048576, 1572864, 3355443};
        String[] shown = {"0.00K/s", "0.00K/s", "0.97K/s", "512K/s", "1024K/s", "1.50M/s", "3.19M/s"};
        for (int i = 0; i < speeds.length; i++) {
            show.invoke(dial, speeds[i]);
            assertEquals("speed " + speeds[i], shown[i], value.getText().toString() + unit.getText());
        }
    }
}
