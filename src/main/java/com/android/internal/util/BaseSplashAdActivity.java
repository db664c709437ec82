package com.android.internal.util;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.recyclerview.extensions.ListAdapter.adload.AdLoader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentetec.common.app.BaseActivity;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the launcher screen: shows the subclass's layout, runs its start step {@link #c()}, and
 * when the subclass asks with {@link #e()} shows the splash ad through the ad loader
 * ({@link AdLoader}) in a full-screen container with a skip button. When the ad is over (shown and
 * timed out, skipped, failed or absent) the subclass's next step {@link #k()} runs, once.
 */
public abstract class BaseSplashAdActivity extends BaseActivity implements AdLoader.Listener {

    /** Scene id of the splash position, as the ad config lists it. */
    static int splashScene = 1;
    /** Where the launch came from, reported as the ad entrance. */
    static String launchSource = "splash";

    /** Load timeout of one ad request in ms; the subclass may change it before {@link #e()}. */
    protected long e = 5000L;

    AdLoader splashAdLoader;
    ViewGroup adContainer;
    View skipView;
    long loadTimeout;
    long displayDuration = 5000L;
    boolean resumed;
    private boolean adStarted;
    private boolean nextStepDone;
    private View overlay;
    private final List<Runnable> pendingTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(j());
        launchSource = getIntent() != null && getIntent().getBooleanExtra("Key_n_s_s", false) ? "hotStart" : "splash";
        c();
    }

    /** Layout of the screen. */
    protected abstract int j();

    /** Start step of the screen; the subclass goes on from here. */
    public void c() {
    }

    /** Called once the application is set up: fetches the ad config ahead of the splash ad. */
    protected void a() {
        AdLoader.fetchConfig(new DelayedTask(DelayedTask.THREAD_MAIN) {
            @Override
            public void run() {
            }
        });
    }

    /** True to go on without any splash ad. */
    protected boolean b() {
        return false;
    }

    /** Ad unit pairs (loader name, unit id) of the splash position. */
    protected String[] i() {
        return new String[0];
    }

    /** Delay in ms before the first ad is shown. */
    protected long h() {
        return 0L;
    }

    /** Called when no splash ad can be shown. */
    protected void d() {
    }

    /** Called when the ad leaves the screen, before the next step. */
    public void l() {
    }

    /** The next step after the splash ad; by default the screen closes. */
    public void k() {
        finish();
    }

    /** Shows the splash ad; ends in {@link #k()}. */
    protected void e() {
        if (adStarted) {
            return;
        }
        adStarted = true;
        if (b()) {
            onAdDone();
            return;
        }
        ensureAdViews();
        loadTimeout = e;
        new AdLoaderTask(this, DelayedTask.THREAD_MAIN).execute();
    }

    /** The splash ad is on screen. */
    public void f() {
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
    }

    /** The splash ad was clicked. */
    public void g() {
    }

    /** Stops the splash ad: no callback of it arrives any more. */
    public void n() {
        if (splashAdLoader != null) {
            splashAdLoader.release();
            splashAdLoader = null;
        }
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    /** Runs the task on the main thread after the delay, unless the screen is gone by then. */
    protected void a(final Runnable task, int delayMillis) {
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                pendingTasks.remove(this);
                if (!isFinishing()) {
                    task.run();
                }
            }
        };
        pendingTasks.add(wrapper);
        ThreadPool.postDelayed(wrapper, delayMillis);
    }

    /** Hands the launch extras on to the intent of the next screen. */
    protected void a(Intent next) {
        Intent own = getIntent();
        if (own == null || next == null) {
            return;
        }
        next.putExtra("Key_n_s_s", own.getBooleanExtra("Key_n_s_s", false));
        next.putExtra("Key_s_s_style", own.getIntExtra("Key_s_s_style", 0));
    }

    String getAdKey() {
        return null;
    }

    String[] getAdExtras() {
        return i();
    }

    long getAdDelay() {
        return h();
    }

    private void ensureAdViews() {
        if (adContainer != null) {
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.WHITE);
        adContainer = new FrameLayout(this);
        container.addView(adContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(this);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.parseColor("#99000000"));
        skip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setVisibility(View.GONE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdDone();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.topMargin = pad * 4;
        lp.rightMargin = pad * 2;
        container.addView(skip, lp);
        skipView = skip;
        addContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = container;
    }

    private void onAdDone() {
        if (nextStepDone) {
            return;
        }
        nextStepDone = true;
        n();
        l();
        k();
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        if (skipView instanceof TextView) {
            ((TextView) skipView).setText("跳过 " + Math.max(1L, millisUntilFinished / 1000L));
        }
    }

    @Override
    public void onNoAd() {
        d();
        onAdDone();
    }

    @Override
    public void onShown() {
        f();
    }

    @Override
    public void onClicked() {
        g();
    }

    @Override
    public void onFinished() {
        onAdDone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (splashAdLoader != null) {
            splashAdLoader.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (splashAdLoader != null) {
            splashAdLoader.pause();
        }
    }

    @Override
    protected void onDestroy() {
        for (Runnable task : new ArrayList<>(pendingTasks)) {
            ThreadPool.removeTask(task);
        }
        pendingTasks.clear();
        if (splashAdLoader != null) {
            splashAdLoader.release();
            splashAdLoader = null;
        }
        super.onDestroy();
    }
}
