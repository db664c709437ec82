package com.torrafen.elf.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.PhoneAccelerationFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 6: phone speed-up from the home tile to the result page. */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpTest {

    static void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
    }

    @After
    public void closePages() {
        Screens.close();
    }

    @Test
    public void scanShowsMemoryAndRunningAppsThenBoostFreesThem() {
        install("com.example.notes", "Notes", false);
        install("com.example.maps", "Maps", false);
        install("com.example.chess", "Chess", false);
        install("com.android.sys", "SystemThing", true);
        MainActivity main = Screens.main();
        // The Wi-Fi home's tile that reads 手机加速 opens the speed-up.
        TextView tile = Screens.shown(main, WifiHomeFragment.class).getView().findViewById(R.id.tv_clear);
        assertEquals("手机加速", tile.getText().toString());
        ((View) tile.getParent()).findViewById(R.id.iv_clear_bg).performClick();
        Screens.idle(5000);
        PhoneAccelerationFragment page = Screens.shown(main, PhoneAccelerationFragment.class);

        View root = page.getView();
        List<String> texts = Phone.texts(root);
        int percent = Integer.parseInt(((TextView) root.findViewById(R.id.tv_use_percent)).getText().toString());
        assertTrue(texts.toString(), percent >= 50 && percent <= 82);
        List<String> apps = Screens.rows(Screens.list(root.findViewById(R.id.rl_container)));
        assertTrue(apps.toString(), apps.contains("Notes") && apps.contains("Maps") && apps.contains("Chess"));
        assertFalse(apps.toString(), apps.contains("SystemThing"));

        root.findViewById(R.id.rl_bottom).performClick();
        // The animation files load on a worker thread.
        Screens.settle(50);
        Screens.closeAd(main);
        Fragment top = Screens.shown(main, FinishCleanFragment2.class);
        assertTrue(String.valueOf(main.getSupportFragmentManager().getFragments()), top != null);
        // Three user apps; the app leaves itself out.
        List<String> result = Phone.texts(top.getView());
        assertTrue(result.toString(), result.contains("手机已加速") && result.contains("释放了3个后台应用"));
    }
}
