// Stand-in for the outside ad SDKs (Pangle, GroMore, Kuaishou, Baidu): the plain ad views and show flow they share.
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a plain ad (an "AD" label, a title and a grey image placeholder) and reports what a
 * person does with it. Every report is posted on the main Looper, as the SDKs answer there.
 */
public final class AdStandIn {

    /** How long a stand-in video or splash "plays" before it counts as complete. */
    public static final long PLAY_MILLIS = 5000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application watched;
    private static Activity resumed;

    private AdStandIn() {
    }

    /** Reports of one ad; each SDK's stand-in maps them onto its own listener. */
    public static class Events {
        public void shown(View view) {
        }

        public void clicked(View view) {
        }

        public void skipped() {
        }

        public void completed() {
        }

        public void closed() {
        }
    }

    /**
     * Starts following which activity is in front, for SDKs whose show call gets no activity
     * (the ad was made with a plain Context).
     */
    public static synchronized void watch(Context context) {
        if (context instanceof Activity) {
            resumed = (Activity) context;
        }
        Context app = context.getApplicationContext();
        if (watched != null || !(app instanceof Application)) {
            return;
        }
        watched = (Application) app;
        watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }
        });
    }

    /** The given context when it is an activity, else the activity in front (see watch), else null. */
    public static synchronized Activity activityFor(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return resumed == null || resumed.isFinishing() ? null : resumed;
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** The ad itself: label, title and image placeholder, in a vertical column. */
    public static LinearLayout adView(Context context, String title) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * density);
        layout.setPadding(pad, pad, pad, pad);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.GRAY);
        label.setPadding(pad / 2, 0, pad / 2, 0);
        layout.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View image = new View(context);
        image.setBackgroundColor(Color.LTGRAY);
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * density)));
        return layout;
    }

    /**
     * A feed ad: shown once it is first attached to a window, clicked on a tap, and closed from its
     * "×" when closable.
     */
    public static View feedView(Context context, String title, boolean closable, final Events events) {
        final LinearLayout view = adView(context, title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked(view);
            }
        });
        if (closable) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.DKGRAY);
            close.setGravity(Gravity.END);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    events.closed();
                }
            });
            view.addView(close, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    events.shown(view);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /**
     * A splash ad with a "Skip" button. Once attached it is shown and counts down millis; at the
     * end it reports completed, and a tap on Skip before that reports skipped.
     */
    public static View splashView(Context context, String title, final long millis, final Events events) {
        final FrameLayout frame = new FrameLayout(context);
        final LinearLayout ad = adView(context, title);
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        skip.setPadding(pad, pad / 2, pad, pad / 2);
        frame.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        final boolean[] state = new boolean[2]; // [0] shown, [1] finished
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                if (!state[1]) {
                    state[1] = true;
                    skip.setVisibility(View.GONE);
                    events.completed();
                }
            }
        };
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked(frame);
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!state[1]) {
                    state[1] = true;
                    MAIN.removeCallbacks(timeOver);
                    events.skipped();
                }
            }
        });
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!state[0]) {
                    state[0] = true;
                    events.shown(frame);
                    MAIN.postDelayed(timeOver, millis);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                MAIN.removeCallbacks(timeOver);
            }
        });
        return frame;
    }

    /**
     * A full-screen video ad laid over the activity's content. It is shown at once and completes
     * after millis; Skip before that reports skipped, and either way the ad then closes. A tap on
     * the ad reports clicked.
     */
    public static void showFullScreen(Activity activity, String title, long millis, final Events events) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.BLACK);
        overlay.setClickable(true);
        View splash = splashView(activity, title, millis, new Events() {
            @Override
            public void shown(View view) {
                events.shown(view);
            }

            @Override
            public void clicked(View view) {
                events.clicked(view);
            }

            @Override
            public void skipped() {
                events.skipped();
                close();
            }

            @Override
            public void completed() {
                events.completed();
                TextView done = new TextView(overlay.getContext());
                done.setText("Close");
                done.setTextColor(Color.WHITE);
                done.setBackgroundColor(Color.DKGRAY);
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                overlay.addView(done, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            }

            private void close() {
                if (overlay.getParent() != null) {
                    content.removeView(overlay);
                    events.closed();
                }
            }
        });
        overlay.addView(splash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
