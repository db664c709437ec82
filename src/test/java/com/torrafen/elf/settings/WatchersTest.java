package com.torrafen.elf.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrafen.elf.bean.event.HomePressedEvent;
import com.torrafen.elf.http.broacastReceiver.NetworkChangeReceiver;
import com.torrafen.elf.mvp.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 37: the home-key watcher while the main screen is in front, and the network watcher. */
@RunWith(RobolectricTestRunner.class)
public class WatchersTest {

    @org.junit.Before
    public void startedApp() {
        Ui.agreedAndStarted();
    }

    public static class HomeListener {
        int presses;

        @Subscribe
        public void onHome(HomePressedEvent event) {
            presses++;
        }
    }

    private final HomeListener listener = new HomeListener();

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(listener)) EventBus.getDefault().unregister(listener);
    }

    @Test
    public void homeAndRecentKeysAreReportedOnlyWhileMainScreenIsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().register(listener);

        closeSystemDialogs(app, "homekey");
        assertEquals(1, listener.presses);
        closeSystemDialogs(app, "lock");
        assertEquals(1, listener.presses);
        closeSystemDialogs(app, "recentapps");
        assertEquals(2, listener.presses);

        main.pause();
        closeSystemDialogs(app, "homekey");
        assertEquals(2, listener.presses);
        main.resume();
        closeSystemDialogs(app, "homekey");
        assertEquals(3, listener.presses);
        main.pause();
    }

    @Test
    public void connectivityChangeTracksTheNetworkAndWarnsWhenItIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.idle(100);
        assertFalse(NetworkChangeReceiver.networkAvailable);
        assertEquals("当前无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.idle(100);
        assertTrue(NetworkChangeReceiver.networkAvailable);
    }

    private static void closeSystemDialogs(Context context, String reason) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        Ui.idle(100);
    }
}
