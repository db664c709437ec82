/*
 * Text view that counts down from a set duration while it is attached to a window. It shows the
 * remaining time as mm:ss once a second and posts a CountDownFinishEvent on EventBus when time
 * runs out. The timer starts on attach and is cancelled on detach, and each attach restarts from
 * the full duration rather than the remaining time.
 */
package com.torrafen.elf.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torrafen.elf.bean.event.CountDownFinishEvent;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class CountDownTextView extends AppCompatTextView {
    private long countDownTime;
    private TickTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时时间
     *
     * @param countDownTime 倒计时时间
     */
    public void setCountDownTime(long countDownTime) {
        // The duration is only stored; the countdown begins at the next attach.
        this.countDownTime = countDownTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A zero or negative duration means no countdown runs.
        if (countDownTime <= 0) {
            return;
        }
        // Cancelling an earlier timer keeps two timers from writing to the same view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new TickTimer(this, countDownTime);
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (timer != null) {
            timer.cancel();
        }
    }

    private static class TickTimer extends CountDownTimer {
        private SoftReference<CountDownTextView> viewRef;

        private SimpleDateFormat dateFormat;

        public TickTimer(CountDownTextView view, long millisInFuture) {
            super(millisInFuture, 1000);
            // The soft reference lets the view be collected while the timer still runs; ticks
            // after that are skipped.
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CountDownTextView view = viewRef.get();
            if (view != null) {
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    // Formatting in UTC treats the milliseconds as a duration, so 125000 shows
                    // 02:05; minutes wrap past an hour.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                view.setText(dateFormat.format(millisUntilFinished));
            }
        }

        /**
         * The event is posted even if the view has already been collected.
         */
        @Override
        public void onFinish() {
            // 倒计时结束后，发送事件
            EventBus.getDefault().post(new CountDownFinishEvent());
        }
    }
}
