package com.torrafen.elf.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.PhoneCoolingFragment;
import com.torrafen.elf.mvp.presenter.TemperaturePresenter;
import android.support.v7.recyclerview.extensions.ListAdapter.store.CleanRecordStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 7: phone cooling, from the home tile through the scan and the cool-down to the result. */
@RunWith(RobolectricTestRunner.class)
public class CoolingTest {

    @After
    public void closePages() {
        Screens.close();
    }

    @Test
    public void scanListsAppsThenCoolingShowsCooledResult() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        SpeedUpTest.install("com.example.notes", "Notes", false);
        SpeedUpTest.install("com.example.maps", "Maps", false);
        MainActivity main = Screens.main();
        PhoneCoolingFragment page = Screens.show(main, PhoneCoolingFragment.newInstance(), 4000);

        View root = page.getView();
        assertTrue(Phone.texts(root).contains("扫描完成"));
        List<String> apps = Screens.rows(Screens.list(root.findViewById(R.id.rl_container)));
        assertTrue(apps.toString(), apps.contains("Notes") && apps.contains("Maps"));

        root.findViewById(R.id.rl_phone_cooling).performClick();
        // The animation files load on a worker thread.
        Screens.settle(50);
        Screens.closeAd(main);
        Fragment top = Screens.shown(main, FinishCleanFragment2.class);
        assertTrue(String.valueOf(main.getSupportFragmentManager().getFragments()), top != null);
        assertTrue(Phone.texts(top.getView()).contains("手机已降温"));
        // 31 degrees read from the battery picks the under-35 cooling animation.
        assertEquals("temperature_down_less35",
                ((LottieAnimationView) root.findViewById(R.id.start_cooling_lootie)).getImageAssetsFolder());
    }

    @Test
    public void unreadableTemperatureCountsAsHotAndReadsNormalRightAfterCooling() {
        TemperaturePresenter presenter = new TemperaturePresenter(RuntimeEnvironment.getApplication());
        String[] unread = presenter.loadTemperature();
        int degrees = Integer.parseInt(unread[0]);
        assertTrue(unread[0], degrees >= 35 && degrees <= 40);
        assertEquals("手机温度偏高", unread[1]);
        assertEquals("RED", unread[2]);

        CleanRecordStore.setLastCoolDownTime(System.currentTimeMillis());
        String[] cooled = presenter.loadTemperature();
        degrees = Integer.parseInt(cooled[0]);
        assertTrue(cooled[0], degrees >= 30 && degrees <= 34);
        assertEquals("手机温度正常", cooled[1]);
        assertEquals("BLUE", cooled[2]);
    }

    @Test
    public void batteryAt35CountsAsHotBeforeAndAfterACoolDownExpires() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 350);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        TemperaturePresenter presenter = new TemperaturePresenter(RuntimeEnvironment.getApplication());
        List<String> hot = java.util.Arrays.asList("35", "手机温度偏高", "RED");
        assertEquals(hot, java.util.Arrays.asList(presenter.loadTemperature()));

        // cooled down 21 minutes ago: the phone is measured again
        CleanRecordStore.setLastCoolDownTime(System.currentTimeMillis() - 21 * 60 * 1000);
        assertEquals(hot, java.util.Arrays.asList(presenter.loadTemperature()));
    }

    @Test
    public void leavingDuringTheScanLeavesNoAnimationRunning() {
        MainActivity main = Screens.main();
        // the app list comes a second into the scan, its end a moment later
        PhoneCoolingFragment page = Screens.show(main, PhoneCoolingFragment.newInstance(), 500);
        View button = page.getView().findViewById(R.id.tv_phone_cooling);
        assertFalse(Phone.texts(page.getView()).contains("扫描完成"));
        main.onBackPressed();
        Screens.idle(2000);
        assertNull(Screens.shown(main, PhoneCoolingFragment.class));
        // the button's pulse is not running on its own
        java.util.Set<Float> scales = new java.util.HashSet<>();
        for (int i = 0; i < 8; i++) {
            Screens.idle(100);
            scales.add(button.getScaleX());
        }
        assertEquals(java.util.Collections.singleton(1f), scales);
    }
}
