package com.torrafen.elf.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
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

    @Test
    public void scrollingToTheBottomWithTheNewsOffKeepsThePage() {
        MainActivity main = CleanHost.main();
        FinishCleanFragment2 page = openJunkResult(main);
        NestedScrollView scroll = page.getView().findViewById(R.id.sv_content);
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        assertTrue("nothing to scroll: " + bottom, bottom > 0);
        // the user drags the page up by more than its height
        long t = android.os.SystemClock.uptimeMillis();
        int x = scroll.getWidth() / 2, y = scroll.getHeight() - 10;
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * bottom / 5, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 2 * bottom, 0));
        CleanHost.idle(500);
        assertEquals(bottom, scroll.getScrollY());
        assertTrue(CleanHost.screen(main).contains("手机已清理干净"));
    }
}
