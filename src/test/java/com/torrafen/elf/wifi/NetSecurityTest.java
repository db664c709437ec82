package com.torrafen.elf.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.mvp.view.fragment.ArpCheckFragment;
import com.torrafen.elf.mvp.view.fragment.ConnectedDeviceFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.MonitorDetectionDialog;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment2;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 16 and 17: who is on my Wi-Fi (LAN scan, here over 127.0.0.1/30 only), the network
 * security check, and the connected devices with their makers.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSecurityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View monitorResult(boolean openNetwork) throws Exception {
        WifiWorld.connected("HomeNet");
        WifiWorld.saved("HomeNet", openNetwork, true);
        FragmentActivity main = WifiWorld.main();
        WifiWorld.find(main, NetSpeedTestFragment2.class).getView().findViewById(R.id.fab2).performClick();
        WifiWorld.idle(500);
        View dialog = WifiWorld.find(main, MonitorDetectionDialog.class).getView();
        assertEquals("当前WiFi已连接0台设备", text(dialog, R.id.tv_dev_number));
        WifiWorld.runUntil(() -> "回到首页".equals(text(dialog, R.id.btn_cancel)), 15000);
        return dialog;
    }

    @Test
    public void monitorScansLanThenCallsEncryptedNetworkSafe() throws Exception {
        View dialog = monitorResult(false);
        assertEquals("网络安全", text(dialog, R.id.tv_title));
        assertEquals("网络安全,可放心使用", text(dialog, R.id.tv_result));
    }

    @Test
    public void monitorCallsOpenNetworkRisky() throws Exception {
        View dialog = monitorResult(true);
        assertEquals("存在风险", text(dialog, R.id.tv_title));
        assertEquals("网络存在风险,请注意使用安全", text(dialog, R.id.tv_result));
    }

    @Test
    public void safetyTileScansLanThenShowsNetSafeResult() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        RecyclerView tiles = WifiWorld.find(main, WifiHomeFragment.class).getView().findViewById(R.id.rvFunctionList);
        tiles.findViewById(R.id.iv_wifi_safe_bg).performClick();
        WifiWorld.idle(500);
        ArpCheckFragment check = WifiWorld.find(main, ArpCheckFragment.class);
        assertEquals("网络安全检测中", text(check.getView(), R.id.tv_dev_number));
        WifiWorld.runUntil(() -> WifiWorld.find(main, FinishCleanFragment2.class) != null, 15000);
        FinishCleanFragment2 result = WifiWorld.find(main, FinishCleanFragment2.class);
        assertNotNull("result page", result);
        assertEquals("type_net_safe", result.getArguments().getString("ex_type"));
        assertEquals(0, result.getArguments().getInt("ex_dev_count"));
    }

    @Test
    public void wifiOffShowsOpenWifiPromptWhichTurnsItOn() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        ((android.net.wifi.WifiManager) main.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(false);
        ((BaseMvpActivity) main).showFragment(WifiWorld.find(main, WifiHomeFragment.class),
                ArpCheckFragment.newInstance("HomePageBtn"));
        WifiWorld.idle(500);
        View page = WifiWorld.find(main, ArpCheckFragment.class).getView();
        assertEquals("连接免费WiFi，请先打开WLAN", text(page, R.id.tv_msg));
        page.findViewById(R.id.tv_open_wifi).performClick();
        assertTrue(WifiSupportManager.isWifiEnabled(main));
    }

    @Test
    public void connectedDevicesShowMakersFromMacDbAndUnknownForTheRest() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        // MainActivity has copied assets/mac.db into the app's databases folder
        ArrayList<WifiDeviceInfo> found = new ArrayList<>(Arrays.asList(
                new WifiDeviceInfo("127.0.0.2", "a4:5e:60:12:34:56", "", 0, ""),
                new WifiDeviceInfo("127.0.0.3", "00:19:c6:01:02:03", "", 0, ""),
                new WifiDeviceInfo("127.0.0.4", "de:ad:be:ef:00:01", "", 0, ""),
                new WifiDeviceInfo("127.0.0.5", "", "", 0, "")));
        // as the net-safe result page hands on its arguments
        FinishCleanFragment2 result = FinishCleanFragment2.newInstanceForDevices("安全检测", "type_net_safe",
                "HomePageBtn", false, found.size(), found, false);
        ((BaseMvpActivity) main).showFragment(WifiWorld.find(main, WifiHomeFragment.class),
                ConnectedDeviceFragment.newInstance(result.getArguments()));
        WifiWorld.idle(100);
        View page = WifiWorld.find(main, ConnectedDeviceFragment.class).getView();
        WifiWorld.runUntil(() -> ((RecyclerView) page.findViewById(R.id.rv_device)).getChildCount() == 4, 5000);

        assertEquals("连接的设备(4)", text(page, R.id.tv_title));
        assertEquals("Apple|127.0.0.2|zte|127.0.0.3|UNKNOWN|127.0.0.4|UNKNOWN|127.0.0.5",
                WifiWorld.text(page.findViewById(R.id.rv_device)));

        // the user leaves the app here: the system parcels the saved state, device list included
        android.os.Bundle state = new android.os.Bundle();
        WifiWorld.controller.pause().saveInstanceState(state);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(state);
        parcel.recycle();
    }
}
