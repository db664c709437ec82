package com.torrafen.elf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torrafen.elf.MyApplication;
import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.GarbageCleaningFragment;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment2;
import com.torrafen.elf.mvp.view.fragment.PhoneAccelerationFragment;
import com.torrafen.elf.mvp.view.fragment.VideoCleanFragment;
import com.torrafen.elf.mvp.view.fragment.WXCleanerFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 27: a shortcut of the ongoing notification brings the running app to its home page (v1),
 * which opens the function asked for; back on the home page, its tiles open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Screens of earlier tests in this JVM stay on the bus, and the process counts their main page
     * as opened; on a phone only this one lives, in a new process.
     */
    @Before
    public void forgetScreensOfEarlierTests() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        Field launched = MyApplication.class.getDeclaredField("previouslyLaunched");
        launched.setAccessible(true);
        launched.setBoolean(null, false);
    }

    @Test
    public void notificationShortcutOpensHomePageWhoseTilesOpenTheirScreens() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        Phone phone = new Phone();
        phone.launch();
        FragmentActivity main = (FragmentActivity) phone.followTo(MainActivity.class, 30);
        View panel = NotificationTest.startNotification();

        panel.findViewById(R.id.rl_qili).performClick();
        idle(700);
        assertNotNull(shown(main, GarbageCleaningFragment.class));
        main.onBackPressed();
        idle(300);
        MainPageFragment home = shown(main, MainPageFragment.class);
        assertNotNull("home page v1 shown", home);
        assertNotNull("memory card reads 75%", Overlays.find(home.getView(), "内存占用75%，点击加速"));

        tile(home, main.getString(R.string.dl)).performClick();
        idle(300);
        assertNotNull(shown(main, WXCleanerFragment.class));
        main.onBackPressed();
        idle(300);
        tile(shown(main, MainPageFragment.class), main.getString(R.string.di)).performClick();
        idle(300);
        assertNotNull(shown(main, VideoCleanFragment.class));

        // Another shortcut finds the home page in place and opens its function over it.
        panel.findViewById(R.id.rl_wx).performClick();
        idle(700);
        assertNotNull(shown(main, WXCleanerFragment.class));
        int homes = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainPageFragment) homes++;
        }
        assertEquals(1, homes);
    }

    /** Home page v2, which nothing in the app opens yet: its first show runs the speed-up, then its buttons open their screens. */
    @Test
    public void homePage2FirstRunsTheSpeedUpThenOpensItsScreens() {
        Phone phone = new Phone();
        phone.launch();
        FragmentActivity main = (FragmentActivity) phone.followTo(MainActivity.class, 30);
        MainPageFragment2 home = new MainPageFragment2();
        // Its animations run without end: frames wait for the looper's clock.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, home).commitNowAllowingStateLoss();
        for (int i = 0; i < 10; i++) idle(100);
        assertNotNull(shown(main, PhoneAccelerationFragment.class));
        main.onBackPressed();
        idle(300);
        assertNotNull(shown(main, MainPageFragment2.class));
        home.getView().findViewById(R.id.iv_wx_clean).performClick();
        idle(300);
        assertNotNull(shown(main, WXCleanerFragment.class));
    }

    /** The grid item (the RecyclerView's child) that shows this name. */
    private static View tile(Fragment home, String name) {
        View text = Overlays.find(home.getView(), name);
        assertNotNull(name, text);
        View item = text;
        while (item.getParent() != home.getView().findViewById(R.id.recycler_function)) {
            item = (View) item.getParent();
        }
        return item;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
