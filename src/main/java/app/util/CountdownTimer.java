package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed: {@link #onTick(long)} every
 * interval with the time left, {@link #onFinish()} at the end.
 */
public abstract class CountdownTimer {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long stopTime;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                remaining = 0;
                onFinish();
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public CountdownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.remaining = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Starts from the full time. */
    public final synchronized void start() {
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        paused = false;
        run(remaining);
    }

    public final synchronized void cancel() {
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    /** Stops the countdown, keeping the time left. */
    public final synchronized void pause() {
        if (!running) {
            return;
        }
        remaining = Math.max(0L, stopTime - SystemClock.elapsedRealtime());
        running = false;
        paused = true;
        handler.removeCallbacks(tick);
    }

    /** Goes on with the time left at the pause. */
    public final synchronized void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        run(remaining);
    }

    private void run(long millis) {
        running = true;
        stopTime = SystemClock.elapsedRealtime() + millis;
        handler.post(tick);
    }
}
