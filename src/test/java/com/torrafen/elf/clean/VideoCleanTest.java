package com.torrafen.elf.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.CleanAnimationFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.VideoCleanFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the short-video clean finds the video apps' cached videos and junk, deletes them, shows the result. */
@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {
    @Test
    public void scanFindsCachedVideosAndCleanDeletesThem() throws Exception {
        File video = CleanHost.junk("Android/data/com.ss.android.ugc.aweme/cache/v/clip.mp4", 400 * 1024);
        File junk = CleanHost.junk("Android/data/com.smile.gifmaker/cache/img/cover.dat", 112 * 1024);
        File other = CleanHost.junk("Movies/own.mp4", 10 * 1024);
        MainActivity main = CleanHost.main();
        VideoCleanFragment page = CleanHost.open(main, VideoCleanFragment.newInstance());
        TextView clean = page.getView().findViewById(R.id.tv_clean);

        assertTrue(CleanHost.waitFor(() -> clean.getVisibility() == View.VISIBLE, 10));
        assertTrue(clean.getText().toString(), clean.getText().toString().equals("清理垃圾512.0KB"));

        clean.performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, CleanAnimationFragment.class) != null, 3));
        assertFalse(video.exists());
        assertFalse(junk.exists());
        assertTrue(other.exists());
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, FinishCleanFragment2.class) != null, 10));
        assertTrue(CleanHost.screen(main).contains("垃圾已清理干净\n清理了512.0KB垃圾"));
    }
}
