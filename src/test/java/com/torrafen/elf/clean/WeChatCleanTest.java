package com.torrafen.elf.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.CleanAnimationFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.WXCleanerFragment;
import com.torrafen.elf.mvp.view.fragment.WXImagesFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: WeChat junk and WeChat chat-image clean, through the clean animation to the result page. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCleanTest {
    @Test
    public void scanShowsWeChatJunkAndCleanDeletesIt() throws Exception {
        File log = CleanHost.junk("tencent/MicroMsg/xlog/run.xlog", 100 * 1024);
        File cache = CleanHost.junk("tencent/MicroMsg/0a1b2c/cache/pic.bin", 50 * 1024);
        File image = CleanHost.junk("tencent/MicroMsg/0a1b2c/image2/ab/cd/img.jpg", 40 * 1024);
        MainActivity main = CleanHost.main();
        WXCleanerFragment page = CleanHost.open(main, WXCleanerFragment.newInstance());
        View scanLine = page.getView().findViewById(R.id.tv_scan);

        assertTrue(CleanHost.waitFor(() -> scanLine.getVisibility() == View.GONE, 20));
        String shown = CleanHost.screen(main);
        assertTrue(shown, shown.contains("无用缓存\n50.00KB"));
        assertTrue(shown, shown.contains("聊天图片\n40.00KB"));

        page.getView().findViewById(R.id.clean_progress).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, CleanAnimationFragment.class) != null, 3));
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, FinishCleanFragment2.class) != null, 10));
        assertFalse(log.exists());
        assertFalse(cache.exists());
        assertTrue(image.exists());
        assertTrue(CleanHost.screen(main).contains("微信垃圾已清理\n清理了"));
    }

    @Test
    public void chosenChatImagesAreDeleted() throws Exception {
        File newer = CleanHost.junk("tencent/MicroMsg/0a1b2c/image2/ab/one.jpg", 30 * 1024);
        File older = CleanHost.junk("tencent/MicroMsg/0a1b2c/image2/cd/two.jpg", 20 * 1024);
        older.setLastModified(newer.lastModified() - 1000);
        MainActivity main = CleanHost.main();
        WXCleanerFragment page = CleanHost.open(main, WXCleanerFragment.newInstance());
        View scanLine = page.getView().findViewById(R.id.tv_scan);
        assertTrue(CleanHost.waitFor(() -> scanLine.getVisibility() == View.GONE, 20));
        ((android.view.ViewGroup) page.getView().findViewById(R.id.view_safe_junk)).getChildAt(2).performClick();
        assertTrue(CleanHost.screen(main).contains("已选择50.0KB"));

        // back from the images page with none chosen: the row unchecks and its size leaves the total
        page.getView().findViewById(R.id.view_chat_images).performClick();
        CleanHost.idle(500);
        main.onBackPressed();
        CleanHost.idle(500);
        String shown = CleanHost.screen(main);
        assertTrue(shown, shown.contains("已选择0"));

        page.getView().findViewById(R.id.view_chat_images).performClick();
        CleanHost.idle(500);
        WXImagesFragment images = CleanHost.shown(main, WXImagesFragment.class);
        RecyclerView grid = images.getView().findViewById(R.id.rv_images);
        assertEquals(3, grid.getAdapter().getItemCount()); // the day's title, then its two images
        assertTrue(CleanHost.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 5));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        CleanHost.idle(100);
        assertTrue(CleanHost.screen(main).contains("清理30.0KB"));

        images.getView().findViewById(R.id.btn_clear).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, FinishCleanFragment2.class) != null, 10));
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertTrue(CleanHost.screen(main).contains("清理了30.0KB垃圾"));
    }

    @Test
    public void progressBarAndBackDuringTheScanAnimation() throws Exception {
        CleanHost.junk("tencent/MicroMsg/0a1b2c/cache/pic.bin", 50 * 1024);
        CleanHost.junk("tencent/MicroMsg/0a1b2c/image2/ab/cd/img.jpg", 40 * 1024);
        MainActivity main = CleanHost.main();
        WXCleanerFragment page = CleanHost.open(main, WXCleanerFragment.newInstance());
        // the junk engine reports on its own thread, a second before the page shows it; the
        // 4.5 s scan animation runs on
        for (int i = 0; i < 120 && !CleanHost.screen(main).contains("无用缓存\n50.00KB"); i++) {
            CleanHost.idle(25);
        }
        String shown = CleanHost.screen(main);
        assertTrue(shown, shown.contains("无用缓存\n50.00KB") && shown.contains("聊天图片\n40.00KB"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_scan).getVisibility());

        // a tap on the progress bar does not clean before the scan ends
        page.getView().findViewById(R.id.clean_progress).performClick();
        CleanHost.idle(500);
        assertNull(CleanHost.shown(main, CleanAnimationFragment.class));
        // leaving ends the scan quietly
        page.getView().findViewById(R.id.iv_back).performClick();
        CleanHost.idle(5000);
        assertNull(CleanHost.shown(main, WXCleanerFragment.class));
    }
}
