package com.torrafen.elf.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.GarbageCleaningFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the junk-clean screen scans storage, lists the junk with sizes, cleans it, shows the result. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    @Test
    public void scanListsJunkWithSizesAndCleanDeletesIt() throws Exception {
        File residue = CleanHost.junk("Android/data/com.gone.app/files/left.bin", 300 * 1024);
        File ad = CleanHost.junk("Android/data/com.torrafen.elf/files/splash/ad.bin", 200 * 1024);
        MainActivity main = CleanHost.main();
        GarbageCleaningFragment page = CleanHost.open(main,
                GarbageCleaningFragment.newInstanceWithEntrance("HomePageBtn", false, 0L));
        TextView clean = page.getView().findViewById(R.id.tv_clean);

        assertTrue(CleanHost.waitFor(() -> clean.getText().toString().startsWith("清理"), 20));
        ViewGroup box = page.getView().findViewById(R.id.container);
        String rows = CleanHost.rows((RecyclerView) box.getChildAt(0));
        assertTrue(rows, rows.contains("com.gone.app 300.00KB"));
        assertTrue(rows, rows.contains("200.00KB"));
        assertTrue(rows, rows.contains("残留文件 300.0KB"));

        String total = clean.getText().toString().substring(2);
        CleanHost.idle(1000);
        page.getView().findViewById(R.id.rl_bottom).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, FinishCleanFragment2.class) != null, 10));
        assertFalse(residue.exists());
        assertFalse(ad.exists());
        String result = CleanHost.screen(main);
        assertTrue(result, result.contains("清理了" + total + "垃圾"));
    }
}
