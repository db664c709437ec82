package com.torrafen.elf.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.SettingsPageFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 29 with job 31: the app fetches the position configs and the ad config (id 34) at start, the ad
 * config's waterfall fills the unit cache, and a position's ad loads through the SDK and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /**
     * Position configs (settings page bottom ad on tab 120, exit-app full-screen ad on tab 125) and the
     * ad config: one unit of the first SDK loader for each of their ad keys.
     */
    static Map<Integer, String> configs() {
        Map<Integer, String> configs = new HashMap<>();
        configs.put(120, Configs.group("{\"positions\":\"setting_bottom\",\"ad_id_2\":\"settings_ad\"}"));
        configs.put(125, Configs.group("{\"positions\":\"app_exit\",\"ad_id_2\":\"exit_ad\",\"max_count\":5,"
                + "\"show_ad_rate\":100}"));
        configs.put(34, Configs.group("{\"waterfalls\":{\"settings_ad\":[{\"loader\":\"\",\"unit_id\":\"945001\",\"weight\":10}],"
                + "\"exit_ad\":[{\"loader\":\"\",\"unit_id\":\"945002\",\"weight\":10}]}}"));
        return configs;
    }

    /** Starts the app as the launcher does, with the config server up, until the main page and its configs are in. */
    private static FragmentActivity start() throws InterruptedException {
        return start(configs());
    }

    static FragmentActivity start(Map<Integer, String> configs) throws InterruptedException {
        LocalServer server = Configs.serve(configs);
        Phone phone = new Phone();
        phone.launch();
        Activity main = phone.followTo(MainActivity.class, 30);
        assertTrue("reached " + phone.screens, main instanceof MainActivity);
        assertNotNull(server.await("config_id=34", 5000));
        Configs.waitIdle();
        return (FragmentActivity) main;
    }

    @Test
    public void settingsPageShowsItsBottomAd() throws Exception {
        FragmentActivity main = start();
        WifiHomeFragment home = fragment(main, WifiHomeFragment.class);
        home.getView().findViewById(R.id.iv_setting).performClick();
        SettingsPageFragment settings = fragment(main, SettingsPageFragment.class);
        assertNotNull(settings);
        assertTrue(waitFor(() -> Phone.texts(settings.getAdContainer()).contains("AD"), 10));
    }

    @Test
    public void backOnHomePlaysTheExitAdThenLeaves() throws Exception {
        FragmentActivity main = start();
        View content = main.findViewById(android.R.id.content);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The exit ad is on screen, and counts down its 5 s, once its view is attached.
        assertTrue(waitFor(() -> {
            View skip = findText(content, "Skip");
            return skip != null && skip.isAttachedToWindow();
        }, 10));
        assertFalse(main.isFinishing());
        idle(5000);
        assertTrue(Phone.texts(content).contains("Close"));
        assertFalse(main.isFinishing());
        findText(content, "Close").performClick();
        idle(100);
        assertTrue(main.isFinishing());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        idle(500);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Real and looper time pass (the config loads run on pool threads) until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i >= seconds * 10) return false;
            Thread.sleep(100);
            idle(100);
        }
        return true;
    }
}
