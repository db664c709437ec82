package com.torrafen.elf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.mvp.view.floatmenu.WaveView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** Job 23: the float ball that the overlay permission dialog turns on, and its one-tap clean. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Before
    public void setUp() throws Exception {
        Overlays.reset();
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void grantedOverlayShowsBallWhoseMenuRunsOneTapCleanToItsResult() throws Exception {
        ActivityController<FloatPermissionDialogActivity> dialog =
                Robolectric.buildActivity(FloatPermissionDialogActivity.class).setup();
        dialog.get().findViewById(R.id.tv_positive).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // The user allows the overlay in settings and comes back to the dialog.
        ShadowSettings.setCanDrawOverlays(true);
        dialog.pause().resume();
        assertTrue(dialog.get().isFinishing());
        View ball = ball();
        assertNotNull("ball window added", ball);
        assertTrue(FloatBallManager.getInstance().isBallVisible());

        ball.performClick();
        idle(300);
        View clean = Overlays.withText("一键清理");
        assertNotNull("menu opened beside the ball", clean);
        clean.performClick();
        assertNull("menu closed", Overlays.withText("一键清理"));

        // The clean animation plays once (its file loads on a worker), then the result card shows.
        View result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            idle(200);
            result = Overlays.withText("手机垃圾清理完毕");
        }
        assertNotNull("clean result shown", result);
        View card = result.getRootView();
        View close = card.findViewById(R.id.iv_close);
        assertEquals(View.GONE, close.getVisibility());
        idle(4500);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(Overlays.windows().contains(card));
    }

    @Test
    public void forcedDialogStaysAndShowsNoBallUntilOverlayIsAllowed() throws Exception {
        Intent forced = new Intent(RuntimeEnvironment.getApplication(), FloatPermissionDialogActivity.class)
                .putExtra("force", true);
        ActivityController<FloatPermissionDialogActivity> dialog =
                Robolectric.buildActivity(FloatPermissionDialogActivity.class, forced).setup();
        assertEquals(View.GONE, dialog.get().findViewById(R.id.icon_fast_clean_off).getVisibility());
        dialog.get().onBackPressed();
        dialog.pause().resume();
        // The check on return runs 600 ms later.
        Thread.sleep(700);
        idle(1000);
        assertFalse(dialog.get().isFinishing());
        assertNull(ball());

        // On a second trip to settings the user allows the overlay.
        ShadowSettings.setCanDrawOverlays(true);
        dialog.pause().resume();
        Thread.sleep(700);
        idle(1000);
        assertTrue(dialog.get().isFinishing());
        assertNotNull(ball());
    }

    /** Dragged to the left, the ball docks half hidden at that edge, and a tap still opens its menu. */
    @Test
    public void draggedBallDocksAtNearestEdgeAndTapStillOpensMenu() throws Exception {
        ActivityController<FloatPermissionDialogActivity> dialog =
                Robolectric.buildActivity(FloatPermissionDialogActivity.class).setup();
        dialog.get().findViewById(R.id.tv_positive).performClick();
        ShadowSettings.setCanDrawOverlays(true);
        dialog.pause().resume();
        Thread.sleep(200); // the ball's memory check (a real-time RxJava timer) ticks at once, docking it right
        idle(300);
        View ball = ball();
        assertNotNull("ball shown", ball);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertTrue("starts at the right edge: " + params.x, params.x > 150);

        touch(ball, MotionEvent.ACTION_DOWN, params.x + 20, params.y + 20);
        touch(ball, MotionEvent.ACTION_MOVE, 150, 250);
        touch(ball, MotionEvent.ACTION_MOVE, 40, 250);
        touch(ball, MotionEvent.ACTION_UP, 40, 250);
        idle(300);
        assertTrue("docked half hidden at the left edge: " + params.x, params.x < 0);
        int y = params.y;
        assertTrue("kept the height it was dropped at: " + y, y > 150 && y < 250);
        assertNull("a drag opens no menu", Overlays.withText("一键清理"));

        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        idle(300);
        assertNotNull("a tap opens the menu", Overlays.withText("一键清理"));
        assertEquals(y, params.y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View ball() {
        for (View window : Overlays.windows()) {
            if (window instanceof ViewGroup && window.getParent() != null) {
                ViewGroup group = (ViewGroup) window;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof WaveView) return window;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
