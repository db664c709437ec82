package com.torrafen.elf.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: Wi-Fi home on MainActivity's page 0: status, nearby networks, refresh. */
@RunWith(RobolectricTestRunner.class)
public class WifiHomeTest {

    @Test
    public void homeShowsConnectedNetworkAndNearbyListAndRefreshPicksUpNewOnes() throws Exception {
        WifiWorld.connected("HomeNet",
                WifiWorld.network("HomeNet", "[WPA2-PSK-CCMP][ESS]", -50),
                WifiWorld.network("Cafe", "[ESS]", -70),
                WifiWorld.network("Office", "[WPA2-PSK-CCMP][ESS]", -40));
        FragmentActivity main = WifiWorld.main();
        WifiHomeFragment home = WifiWorld.find(main, WifiHomeFragment.class);
        View root = home.getView();

        String shown = WifiWorld.text(root);
        assertTrue(shown, shown.contains("已连接WiFi"));
        assertTrue(shown, shown.contains("HomeNet"));

        root.findViewById(R.id.llTab2).performClick();
        WifiWorld.idle(500);
        // The connected network is left out; the rest are sorted strongest first.
        String list = WifiWorld.text(root.findViewById(R.id.rvWiFiList));
        assertEquals("Office|Cafe", list);

        WifiWorld.wifi().setScanResults(Arrays.asList(
                WifiWorld.network("Office", "[WPA2-PSK-CCMP][ESS]", -40),
                WifiWorld.network("Library", "[ESS]", -60)));
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        WifiWorld.idle(2000);
        assertEquals("Office|Library", WifiWorld.text(root.findViewById(R.id.rvWiFiList)));
    }

    @Test
    public void functionCardPlaysTheRocketAndTheShield() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        View tiles = WifiWorld.find(main, WifiHomeFragment.class).getView().findViewById(R.id.rvFunctionList);
        LottieAnimationView rocket = tiles.findViewById(R.id.lott_net_speed);
        LottieAnimationView shield = tiles.findViewById(R.id.lott_wifi_safe);
        // They loop for ever on a phone; Robolectric plays an endless animator twice, so the
        // frames they reached show that they played.
        WifiWorld.runUntil(() -> rocket.getProgress() > 0 && shield.getProgress() > 0, 5000);
        assertTrue("rocket at " + rocket.getProgress(), rocket.getProgress() > 0);
        assertTrue("shield at " + shield.getProgress(), shield.getProgress() > 0);
    }
}
