package com.torrafen.elf.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.DeepCleanFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the deep clean lists leftover APKs and residual files, deletes the APKs, shows the result. */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {
    @Test
    public void scanListsApksAndResidueAndCleanDeletesTheApks() throws Exception {
        File apk = CleanHost.junk("Download/old_game.apk", 200 * 1024);
        File log = CleanHost.junk("Documents/app/run.log", 50 * 1024);
        MainActivity main = CleanHost.main();
        DeepCleanFragment page = CleanHost.open(main, DeepCleanFragment.newInstance(false, "HomePageBtn"));
        TextView clean = page.getView().findViewById(R.id.tv_clean);

        assertTrue(CleanHost.waitFor(() -> clean.getText().toString().startsWith("清理"), 20));
        ViewGroup box = page.getView().findViewById(R.id.container);
        String rows = CleanHost.rows((RecyclerView) box.getChildAt(0));
        assertTrue(rows, rows.contains("old_game.apk 200.00KB"));
        assertTrue(rows, rows.contains("run.log 50.00KB"));

        CleanHost.idle(2000);
        page.getView().findViewById(R.id.rl_bottom).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, FinishCleanFragment2.class) != null, 10));
        assertFalse(apk.exists());
        assertTrue(log.exists()); // residual rows are shown but never deleted
        assertTrue(CleanHost.screen(main).contains("手机已清理干净\n清理了"));
    }
}
