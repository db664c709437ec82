package com.torrafen.elf.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torrafen.elf.Phone;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small helpers for this package's tests: let time pass, find shown fragments, read texts. */
final class Ui {
    private Ui() {
    }

    /**
     * What the splash screen has done before any other screen opens: the user agreed and the
     * app's SDKs were started.
     */
    static void agreedAndStarted() {
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.a("Agree");
        com.torrafen.elf.MyApplication.getInstance().init();
    }

    /** Lets the main looper run for the given milliseconds. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass (real and looper time, for background threads too) until the condition holds. */
    static boolean waitFor(BooleanSupplier condition, int seconds) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i >= seconds * 10) return false;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(100);
        }
        return true;
    }

    /**
     * Taps a view as a user would, a moment after any earlier tap: ButterKnife's click listeners
     * ignore taps until the main looper has run their re-enable task, which a looper reset between
     * tests can drop.
     */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle(10);
    }

    /** The added fragment of the given type, or null. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static List<String> texts(View view) {
        return Phone.texts(view);
    }

    /** The class name of the next activity the given one started, or "" (the intent is consumed). */
    static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? new Intent() : next;
    }

    static String target(Intent intent) {
        return intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }
}
