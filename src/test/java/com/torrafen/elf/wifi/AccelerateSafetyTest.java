package com.torrafen.elf.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.NetAccelerateFragment;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment2;
import com.torrafen.elf.mvp.view.fragment.SafeFragment;
import com.torrafen.elf.mvp.view.fragment.SafetyGuideDialog;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: network acceleration; job 19: the safety check and the safety guide. */
@RunWith(RobolectricTestRunner.class)
public class AccelerateSafetyTest {

    private static FinishCleanFragment2 accelerate(FragmentActivity main) throws Exception {
        WifiWorld.find(main, WifiHomeFragment.class).getView().findViewById(R.id.tvAcce).performClick();
        WifiWorld.idle(100);
        return WifiWorld.find(main, FinishCleanFragment2.class);
    }

    @Test
    public void accelerateRunsOptimisationRowsThenResultAndRepeatWithin20MinutesSkipsThem() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        accelerate(main);
        View page = WifiWorld.find(main, NetAccelerateFragment.class).getView();
        assertEquals("超级加速", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String rows = WifiWorld.text(page.findViewById(R.id.ll_item_container));
        assertTrue(rows, rows.startsWith("优化WiFi连接引擎") && rows.contains("优化WiFi信号频段干扰")
                && rows.contains("优化WiFi内存，减少网络丢包"));
        WifiWorld.runUntil(() -> WifiWorld.find(main, FinishCleanFragment2.class) != null, 5000);
        FinishCleanFragment2 result = WifiWorld.find(main, FinishCleanFragment2.class);
        assertNotNull(result);
        assertEquals("type_wifi_speed_up", result.getArguments().getString("ex_type"));

        // the same button again at once: the page goes straight to the result, with no rows
        accelerate(main);
        NetAccelerateFragment second = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NetAccelerateFragment) second = (NetAccelerateFragment) f;
        }
        assertTrue(second != WifiWorld.find(main, NetAccelerateFragment.class));
        assertEquals(0, ((ViewGroup) second.getView().findViewById(R.id.ll_item_container)).getChildCount());
    }

    @Test
    public void safeStyleFromLaunchRunsCheckCountsUpThenShowsAppSafe() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main(new Intent(WifiWorld.app(), MainActivity.class).putExtra("Key_s_s_style", 3));
        SafeFragment safe = WifiWorld.find(main, SafeFragment.class);
        assertNotNull(safe);
        WifiWorld.runUntil(() -> WifiWorld.find(main, FinishCleanFragment2.class) != null, 5000);
        FinishCleanFragment2 result = WifiWorld.find(main, FinishCleanFragment2.class);
        assertNotNull(result);
        assertEquals("应用已安全", result.getArguments().getString("ex_text"));
        assertEquals("safe", result.getArguments().getString("ex_type"));
    }

    @Test
    public void safetyGuideFromDashboardShowsTipsAndCloses() throws Exception {
        WifiWorld.connected("HomeNet");
        FragmentActivity main = WifiWorld.main();
        WifiWorld.find(main, NetSpeedTestFragment2.class).getView().findViewById(R.id.fab4).performClick();
        WifiWorld.idle(500);
        SafetyGuideDialog guide = WifiWorld.find(main, SafetyGuideDialog.class);
        assertTrue(WifiWorld.text(guide.getView()).startsWith("网络安全小贴士"));
        guide.getView().findViewById(R.id.btn_cancel).performClick();
        WifiWorld.idle(500);
        assertNull(WifiWorld.find(main, SafetyGuideDialog.class));
    }
}
