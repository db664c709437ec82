package com.torrafen.elf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.mvp.view.floatmenu.WaveView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** Job 23: the float ball is dragged to the left, docks half hidden at that edge, and a tap still opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallDragTest {

    @Test
    public void draggedBallDocksAtNearestEdgeAndTapStillOpensMenu() throws Exception {
        Overlays.reset();
        ShadowSettings.setCanDrawOverlays(false);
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
