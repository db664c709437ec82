package com.torrafen.elf.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment2;
import com.torrafen.elf.mvp.view.fragment.WiFIListDialogFragment;
import com.torrafen.elf.mvp.view.fragment.WifiConnectDialog;
import com.torrafen.elf.mvp.view.fragment.WifiDetailFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the Wi-Fi detail page (connect with a password, forget) and the Wi-Fi list dialog. */
@RunWith(RobolectricTestRunner.class)
public class WifiDetailTest {

    private static WifiManager wm() {
        return (WifiManager) WifiWorld.app().getSystemService(Context.WIFI_SERVICE);
    }

    private static WifiConfiguration savedNamed(String ssid) {
        for (WifiConfiguration c : wm().getConfiguredNetworks()) {
            if (("\"" + ssid + "\"").equals(c.SSID)) return c;
        }
        return null;
    }

    /** Opens the detail page of a nearby network from the home page's Wi-Fi tab. */
    private static View openNearby(FragmentActivity main, String ssid) {
        View home = WifiWorld.find(main, WifiHomeFragment.class).getView();
        home.findViewById(R.id.llTab2).performClick();
        WifiWorld.idle(500);
        RecyclerView list = home.findViewById(R.id.rvWiFiList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            if (name != null && ssid.contentEquals(name.getText())) row.performClick();
        }
        WifiWorld.idle(500);
        return WifiWorld.find(main, WifiDetailFragment.class).getView();
    }

    private static WifiConnectDialog typePassword(FragmentActivity main, String password) {
        WifiConnectDialog dialog = WifiWorld.find(main, WifiConnectDialog.class);
        assertNotNull("password dialog", dialog);
        ((EditText) dialog.getView().findViewById(R.id.et_pwd)).setText(password);
        dialog.getView().findViewById(R.id.tv_connect).performClick();
        WifiWorld.idle(500);
        return dialog;
    }

    @Test
    public void connectAsksPasswordAndHandsItToWifiManager() throws Exception {
        WifiWorld.connected("HomeNet", WifiWorld.network("Office", "[WPA2-PSK-CCMP][ESS]", -40));
        FragmentActivity main = WifiWorld.main();
        View detail = openNearby(main, "Office");
        String rows = WifiWorld.text(detail);
        assertTrue(rows, rows.contains("Office") && rows.contains("60%") && rows.contains("WPA2"));
        TextView button = detail.findViewById(R.id.tv_button);
        assertEquals("立即连接", button.getText().toString());

        button.performClick();
        WifiWorld.idle(500);
        typePassword(main, "  secret-word ");

        WifiConfiguration added = savedNamed("Office");
        assertNotNull(added);
        assertEquals("\"secret-word\"", added.preSharedKey);
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(added.networkId, (int) WifiWorld.wifi().getLastEnabledNetwork().first);
        assertEquals("正在连接...", button.getText().toString());
        assertNull(WifiWorld.find(main, WifiConnectDialog.class));

        // the phone joins Office
        android.net.wifi.WifiInfo now = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(now).setSSID("Office");
        shadowOf(now).setNetworkId(added.networkId);
        shadowOf(now).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"));
        WifiWorld.wifi().setConnectionInfo(now);
        main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)));
        WifiWorld.idle(500);
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("忘记WiFi", button.getText().toString());
        assertTrue(WifiWorld.text(detail), WifiWorld.text(detail).contains("127.0.0.1"));
    }

    @Test
    public void tooShortPasswordIsRefusedAndNothingIsAdded() throws Exception {
        WifiWorld.connected("HomeNet", WifiWorld.network("Office", "[WPA2-PSK-CCMP][ESS]", -40));
        FragmentActivity main = WifiWorld.main();
        openNearby(main, "Office").findViewById(R.id.tv_button).performClick();
        WifiWorld.idle(500);
        typePassword(main, "1234567");
        assertEquals("请输入大于8位的密码", ShadowToast.getTextOfLatestToast());
        assertNull(savedNamed("Office"));
        assertNotNull(WifiWorld.find(main, WifiConnectDialog.class));
    }

    @Test
    public void forgetSendsUserToSettingsAndShowsNetworkUnconnectedOnceItIsGone() throws Exception {
        WifiWorld.connected("HomeNet");
        int id = WifiWorld.saved("HomeNet", false, true);
        FragmentActivity main = WifiWorld.main();
        WifiWorld.find(main, WifiHomeFragment.class).getView().findViewById(R.id.tvStatus).performClick();
        WifiWorld.idle(500);
        View detail = WifiWorld.find(main, WifiDetailFragment.class).getView();
        assertTrue(WifiWorld.text(detail), WifiWorld.text(detail).contains("127.0.0.1"));
        TextView button = detail.findViewById(R.id.tv_button);
        assertEquals("忘记WiFi", button.getText().toString());

        button.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        wm().removeNetwork(id); // the user forgets it in the system settings
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        WifiWorld.idle(500);
        assertEquals("立即连接", button.getText().toString());
        assertTrue(!WifiWorld.text(detail).contains("127.0.0.1"));
    }

    @Test
    public void dashboardListButtonShowsNearbyNetworksInDialogThatBackOrARowCloses() throws Exception {
        WifiWorld.connected("HomeNet",
                WifiWorld.network("Cafe", "[ESS]", -70),
                WifiWorld.network("Office", "[WPA2-PSK-CCMP][ESS]", -40));
        FragmentActivity main = WifiWorld.main();
        View listButton = WifiWorld.find(main, NetSpeedTestFragment2.class).getView().findViewById(R.id.fab3);
        listButton.performClick();
        WifiWorld.idle(500);
        WiFIListDialogFragment dialog = WifiWorld.find(main, WiFIListDialogFragment.class);
        RecyclerView list = dialog.getView().findViewById(R.id.rvRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(WifiWorld.text(list), WifiWorld.text(list).startsWith("Office"));
        dialog.getView().findViewById(R.id.tvBack).performClick();
        WifiWorld.idle(500);
        assertNull(WifiWorld.find(main, WiFIListDialogFragment.class));

        // A row opens the network's detail page, and the dialog closes over it.
        listButton.performClick();
        WifiWorld.idle(500);
        list = WifiWorld.find(main, WiFIListDialogFragment.class).getView().findViewById(R.id.rvRecycler);
        list.getChildAt(0).performClick();
        WifiWorld.idle(500);
        assertNull(WifiWorld.find(main, WiFIListDialogFragment.class));
        assertTrue(WifiWorld.text(WifiWorld.find(main, WifiDetailFragment.class).getView()).contains("Office"));
    }
}
