package com.torrafen.elf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.BetaGrayStrategy;
import com.tencent.bugly.proguard.B;
import com.tencent.bugly.proguard.J;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.y;
import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.update.AppUpdateDialog;
import com.torrafen.elf.update.UpdateDismissEvent;

import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 33: an upgrade that Bugly Beta finds is shown on the home screen, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private int dismissals;

    @Subscribe
    public void onDismiss(UpdateDismissEvent event) {
        dismissals++;
    }

    @Test
    public void upgradeFoundByBetaShowsDialogThatCloses() {
        Phone phone = new Phone();
        phone.launch();
        FragmentActivity main = (FragmentActivity) phone.followTo(MainActivity.class, 30);

        // As Bugly does on finding a version: keep the strategy in its store, then call the listener
        // (from its own thread).
        B strategy = new B();
        strategy.f = "发现新版本";
        strategy.g = "修复已知问题";
        strategy.l = 1;
        strategy.j = new y();
        strategy.k = new x();
        BetaGrayStrategy gray = new BetaGrayStrategy();
        gray.a = strategy;
        J.a(RuntimeEnvironment.getApplication(), new ArrayList<>());
        assertTrue(com.tencent.bugly.beta.global.a.a("app.upgrade.strategy.bch", (Parcelable) gray));
        Beta.upgradeListener.onUpgrade(0, Beta.getUpgradeInfo(), false, false);
        idle(100);

        AppUpdateDialog dialog = dialog(main);
        assertNotNull("update dialog shown", dialog);
        View view = dialog.getView();
        assertEquals("发现新版本", ((TextView) view.findViewById(R.id.tv_update_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) view.findViewById(R.id.recycler_update_tips)).getText().toString());

        EventBus.getDefault().register(this);
        view.findViewById(R.id.iv_close).performClick();
        idle(100);
        EventBus.getDefault().unregister(this);
        assertEquals(1, dismissals);
        assertFalse(dialog.isAdded());
    }

    private static AppUpdateDialog dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppUpdateDialog && f.isVisible()) return (AppUpdateDialog) f;
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
