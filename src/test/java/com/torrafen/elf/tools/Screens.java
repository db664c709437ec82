package com.torrafen.elf.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrafen.elf.Phone;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens MainActivity from the launcher and shows a tool page in it as the home tiles do. */
final class Screens {
    private Screens() {
    }

    private static MainActivity last;

    static MainActivity main() {
        // Location was allowed when the Wi-Fi home asked for it, so its request dialog stays away.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Phone phone = new Phone();
        phone.launch();
        android.app.Activity reached = phone.followTo(MainActivity.class, 10);
        if (!(reached instanceof MainActivity)) {
            // The splash waits on outside services (ads, config); open the page it opens next,
            // as after the user agreed (what the agreement dialog stores).
            android.support.v7.recyclerview.extensions.ListAdapter.iw.c.a("Agree");
            reached = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                    new android.content.Intent(reached, MainActivity.class)).setup().get();
        }
        last = (MainActivity) reached;
        return last;
    }

    /** Takes down the pages shown in the last MainActivity, which stops their endless animations. */
    static void close() {
        if (last == null) return;
        android.support.v4.app.FragmentTransaction removal = last.getSupportFragmentManager().beginTransaction();
        for (Fragment f : last.getSupportFragmentManager().getFragments()) {
            if (f != null) removal.remove(f);
        }
        removal.commitNowAllowingStateLoss();
        last = null;
    }

    /** showFragment from the visible home page, then lets the page run for the given time. */
    static <T extends Fragment> T show(MainActivity main, T page, long millis) {
        BaseMvpFragment from = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiHomeFragment) from = (BaseMvpFragment) f;
        }
        ((BaseMvpActivity) main).showFragment(from, page);
        idle(millis);
        return page;
    }

    static void idle(long millis) {
        // Frames wait for the looper's clock, so endless animations can't spin one idle forever.
        ShadowChoreographer.setPaused(true);
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts of every row of a list, bound one by one as if scrolled into view. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(String.join(" ", Phone.texts(holder.itemView)));
        }
        return out;
    }

    /** Closes the full-screen or interstitial ad on screen as a user would: Skip, Close or the cross. */
    static void closeAd(android.app.Activity activity) {
        for (int i = 0; i < 20; i++) {
            List<View> roots = new ArrayList<>();
            roots.add(activity.getWindow().getDecorView());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
            boolean clicked = false;
            for (View root : roots) clicked |= clickText(root);
            idle(1000);
            if (!clicked && i > 0) return;
        }
    }

    private static boolean clickText(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.TextView) {
            String text = ((android.widget.TextView) view).getText().toString();
            if (text.equals("Skip") || text.equals("Close") || text.equals("×")) return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The first list inside a view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A tap on a view that butterknife binds. Its one-tap-per-frame guard is a static flag that a
     * page torn down in an earlier test can leave shut, so it is opened first.
     */
    static void tap(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle(100);
    }

    /** Lets background threads finish their work and the main looper deliver it. */
    static void settle() {
        settle(8);
    }

    /** As settle(), for about count * 0.3 s of the phone's time. */
    static void settle(int count) {
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(300);
        }
    }

    /** The page of this type that the activity shows last, or null. */
    static <T> T shown(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) found = type.cast(f);
        }
        return found;
    }

    /** Draws a pattern (cells 1..9, row by row) on a 3x3 gesture pad with one finger. */
    static void draw(View pad, int... cells) {
        int w = pad.getWidth(), h = pad.getHeight(), size = Math.min(w, h), space = size / 3;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int row = (cells[i] - 1) / 3, col = (cells[i] - 1) % 3;
            float x = (w - size) / 2 + col * space + space / 2, y = (h - size) / 2 + row * space + space / 2;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle(100);
    }
}
