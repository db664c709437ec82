package com.torrafen.elf.clean;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.ArpCheckFragment;
import com.torrafen.elf.mvp.view.fragment.DeepCleanFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the result page shows what was cleaned and leads on to deep clean and the network check. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {
    private FinishCleanFragment2 openJunkResult(MainActivity main) {
        FinishCleanFragment2 page = CleanHost.open(main, FinishCleanFragment2.newInstanceWithEntrance(
                "12.5MB", "garbageClean", false, "HomePageBtn", false));
        CleanHost.idle(2000);
        String shown = CleanHost.screen(main);
        assertTrue(shown, shown.contains("手机已清理干净\n清理了12.5MB垃圾"));
        return page;
    }

    @Test
    public void deepCleanButtonOpensDeepClean() {
        MainActivity main = CleanHost.main();
        FinishCleanFragment2 page = openJunkResult(main);
        page.getView().findViewById(R.id.tv_deep_clean).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, DeepCleanFragment.class) != null, 10));
    }

    @Test
    public void networkRiskEntryOpensTheSecurityCheck() {
        MainActivity main = CleanHost.main();
        FinishCleanFragment2 page = openJunkResult(main);
        assertTrue(CleanHost.waitFor(() -> page.getView().findViewById(R.id.tv_net_safe_hint) != null, 5));
        View hint = page.getView().findViewById(R.id.tv_net_safe_hint);
        assertTrue(CleanHost.screen(main).contains("当前网络有潜在风险\n建议立即查杀"));
        ((View) hint.getParent()).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, ArpCheckFragment.class) != null, 5));
    }
}
