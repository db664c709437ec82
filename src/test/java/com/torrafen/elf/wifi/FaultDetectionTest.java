package com.torrafen.elf.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.fragment.FaultDetectionDialog;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: network fault detection from the dashboard's first button. */
@RunWith(RobolectricTestRunner.class)
public class FaultDetectionTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the dialog from the dashboard and waits for its seven checks to end. */
    private static View detect(FragmentActivity main) throws Exception {
        WifiWorld.find(main, NetSpeedTestFragment2.class).getView().findViewById(R.id.fab1).performClick();
        WifiWorld.idle(100);
        View dialog = WifiWorld.find(main, FaultDetectionDialog.class).getView();
        WifiWorld.runUntil(() -> "回到主页".equals(text(dialog, R.id.btn_cancel)), 15000);
        assertEquals("回到主页", text(dialog, R.id.btn_cancel));
        return dialog;
    }

    @Test
    public void connectedNetworkIsReportedNormalWithItsSpeed() throws Exception {
        WifiWorld.connected("HomeNet");
        try (SpeedServer server = new SpeedServer(64L << 20)) {
            FragmentActivity main = WifiWorld.main();
            View dialog = detect(main);
            assertEquals("网络正常", text(dialog, R.id.tv_title));
            String shown = text(dialog, R.id.tv_scan_item);
            assertTrue(shown, shown.matches("当前网速为[0-9.]+[KMG]B/S"));
        }
    }

    @Test
    public void noNetworkShowsErrorCodeThatStaysTheSameAllDay() throws Exception {
        WifiWorld.connected("HomeNet");
        try (SpeedServer server = new SpeedServer(1L << 20)) {
            FragmentActivity main = WifiWorld.main();
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            View first = detect(main);
            assertEquals("网络异常", text(first, R.id.tv_title));
            String code = text(first, R.id.tv_scan_item);
            assertTrue(code, code.matches("连接失败\n错误代码[1-9][0-9]{2}"));

            first.findViewById(R.id.btn_cancel).performClick();
            WifiWorld.idle(500);
            assertEquals(code, text(detect(main), R.id.tv_scan_item));
        }
    }
}
