package com.torrafen.elf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.notification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Job 24: the ongoing notification that the app's start posts, its torch and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** Starts NotificationService as MyApplication.init does and returns its notification's panel. */
    static View startNotification() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).init();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !NotificationService.class.getName().equals(started.getComponent().getClassName()));
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();
        assertEquals(39320, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void startPostsNotificationWhoseTorchTogglesAndShortcutsOpenTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);

        View panel = startNotification();
        shadowOf(app).clearNextStartedActivities();
        panel.findViewById(R.id.rl_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        panel.findViewById(R.id.rl_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertNull("the torch opens nothing", shadowOf(app).getNextStartedActivity());

        panel.findViewById(R.id.rl_software).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
