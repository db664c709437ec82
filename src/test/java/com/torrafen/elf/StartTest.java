package com.torrafen.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torrafen.elf.ads.LocalServer;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.activity.SplashActivity;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the start from the launcher, through the agreement, to MainActivity's home page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartAsksAgreementThenShowsHomeAndSecondStartSkipsIt() {
        // The config server answers the strategy config (139), so the first start goes on once it
        // has come (within two seconds here) instead of after the splash's 4 s wait.
        LocalServer.get().answer((exchange, request) -> LocalServer.send(exchange, 200,
                request.uri.contains("config_id=139") ? "{\"\":[{\"privacy_dialog_switch\":1}]}" : "{}"));
        Phone first = new Phone();
        first.launch();
        for (int i = 0; i < 4 && first.agreements == 0; i++) first.step();
        assertEquals(1, first.agreements);
        // Agreeing leads on to the permission and splash ad steps, not straight to the home page.
        assertTrue(first.current() instanceof SplashActivity && !first.current().isFinishing());
        assertTrue(first.followTo(MainActivity.class, 2) instanceof MainActivity);
        assertTrue(homeShown((FragmentActivity) first.current()));

        Phone second = new Phone();
        second.launch();
        assertTrue(second.followTo(MainActivity.class, 30) instanceof MainActivity);
        assertEquals(0, second.agreements);
    }

    private static boolean homeShown(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiHomeFragment && f.isResumed() && f.getView() != null) return true;
        }
        return false;
    }
}
