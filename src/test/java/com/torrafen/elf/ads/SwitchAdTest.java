package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.SplashSwitchAdActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 29: the switch-back splash screen asks its ad presenter for the full-screen "switch" ad and,
 * with no ad delivered, closes itself after three seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAdTest {
    @Test
    public void switchSplashWithoutAnAdClosesAfterThreeSeconds() {
        SplashSwitchAdActivity screen = Robolectric.buildActivity(SplashSwitchAdActivity.class).setup().get();
        ViewGroup container = screen.findViewById(R.id.interstitialContainer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(screen.isFinishing());
        assertEquals(0, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(screen.isFinishing());
    }
}
