package com.torrafen.elf.clean;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorvono.util.CleanerManager;
import com.torrafen.elf.Phone;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.utils.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** The clean jobs' host: a started MainActivity, junk files on external storage, time passing. */
final class CleanHost {
    private CleanHost() {
    }

    /** MainActivity started as the app starts it, with storage access granted. */
    static MainActivity main() {
        // Frames come with the clock, so an endless animation (the clean button's pulse) leaves
        // idleFor able to return.
        ShadowChoreographer.setPaused(true);
        // The engine's last scan is kept for the run of the app; each test is a fresh start.
        ReflectionHelpers.setStaticField(CleanerManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "sCache", new HashMap<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return main;
    }

    /** Opens the fragment over the home page, as the home tiles do through showFragment. */
    static <T extends Fragment> T open(MainActivity main, T fragment) {
        BaseMvpFragment home = (BaseMvpFragment) main.getSupportFragmentManager().getFragments().get(0);
        main.showFragment(home, fragment);
        idle(100);
        return fragment;
    }

    /** A file of the given size under external storage. */
    static File junk(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Lets phone time (and a little real time, for the engine's threads) pass until done. */
    static boolean waitFor(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            if (done.getAsBoolean()) return true;
            idle(100);
        }
        return done.getAsBoolean();
    }

    static void idle(long millis) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the screen shows, one text a line. */
    static String screen(Activity activity) {
        return TextUtils.join("\n", Phone.texts(activity.getWindow().getDecorView()));
    }

    /** The rows of a list as the user sees them scrolling through it, one row a line. */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(50);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) out.append(TextUtils.join(" ", Phone.texts(row.itemView))).append('\n');
        }
        return out.toString();
    }

    /** The fragment of the given type that is on screen, or null. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}
