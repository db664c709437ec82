package com.torrafen.elf.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 29: a position whose ad has no unit in the ad config fails its load as an SDK does, after
 * the call, so the caller's close task runs. In a JVM of its own: the ad layer keeps a position's
 * config for an hour, so AdShowTest's exit position would stand in for this one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNoUnitTest {
    @Test
    public void backOnHomeLeavesAtOnceWhenTheExitAdHasNoUnit() throws Exception {
        Map<Integer, String> configs = AdShowTest.configs();
        configs.put(125, Configs.group("{\"positions\":\"app_exit\",\"ad_id_2\":\"exit_ad_without_units\",\"max_count\":5,"
                + "\"show_ad_rate\":100}"));
        FragmentActivity main = AdShowTest.start(configs);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
