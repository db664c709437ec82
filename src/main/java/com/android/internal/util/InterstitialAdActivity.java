package com.android.internal.util;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentetec.common.app.BaseActivity;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the pop-up ad pages: builds the page from the subclass's layout, finds its parts (root,
 * close button {@code interstitialCancel}, ad container {@code interstitialContainer}) and shows a
 * loaded ad of the ad cache in the container through an ad view ({@link a_2}).
 * Intent extras: {@code style_type} (page style), {@code ad_key} (ad to show), {@code cancel_delay}
 * (seconds before the close button shows).
 */
public abstract class InterstitialAdActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_AD_KEY = "ad_key";
    public static final String EXTRA_STYLE_TYPE = "style_type";
    public static final String EXTRA_CANCEL_DELAY = "cancel_delay";

    protected int styleType;
    protected String adKey;
    protected View cancelView;
    protected ViewGroup rootLayout;
    protected ViewGroup contentContainer;
    protected int cancelDelaySeconds;
    /** Set when the ad is to be laid out again once the page is drawn. */
    protected boolean postLayoutEnabled;
    private a_2 adView;
    private final List<Runnable> delayedTasks = new ArrayList<>();

    /** The loaded ad that the ad cache holds under the key, or null. */
    public static Object getLoadedAd(String key) {
        if (key == null) {
            return null;
        }
        return android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        styleType = intent.getIntExtra(EXTRA_STYLE_TYPE, 1);
        adKey = intent.getStringExtra(EXTRA_AD_KEY);
        cancelDelaySeconds = intent.getIntExtra(EXTRA_CANCEL_DELAY, 0);
        int layout = getLayoutResId();
        if (layout != 0) {
            setContentView(layout);
        } else {
            setContentView(buildDefaultLayout());
        }
        ViewGroup content = findViewById(android.R.id.content);
        rootLayout = content.getChildAt(0) instanceof ViewGroup ? (ViewGroup) content.getChildAt(0) : content;
        cancelView = findByName("interstitialCancel");
        View container = findByName("interstitialContainer");
        if (container instanceof ViewGroup) {
            contentContainer = (ViewGroup) container;
        }
        initViews();
        if (!isFinishing()) {
            Object ad = a_2.findAd(intent);
            if (ad != null) {
                showAd(intent);
            } else if (adKey != null) {
                loadAd(adKey);
            }
        }
    }

    private View findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        return view != null ? view : rootLayout.findViewWithTag(idName);
    }

    private View buildDefaultLayout() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout container = new FrameLayout(this);
        container.setTag("interstitialContainer");
        root.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setTag("interstitialCancel");
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#99000000"));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        close.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.topMargin = pad * 4;
        lp.rightMargin = pad * 2;
        root.addView(close, lp);
        return root;
    }

    /** Layout of the page; 0 for a plain full-screen container with a close button. */
    protected abstract int getLayoutResId();

    /** Layout of the native-ad material inside the ad container; 0 for none. */
    protected int getLayoutResIdFromIntent(Intent intent) {
        return 0;
    }

    protected void initViews() {
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
            if (cancelDelaySeconds > 0) {
                cancelView.setVisibility(View.GONE);
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelView.setVisibility(View.VISIBLE);
                    }
                }, cancelDelaySeconds * 1000L);
            }
        }
    }

    /** Shows the ad that the ad cache holds under the key, if any. */
    public void loadAd(String key) {
        adKey = key;
        Object ad = getLoadedAd(key);
        if (ad != null && !isFinishing()) {
            Intent intent = new Intent(getIntent());
            intent.putExtra(EXTRA_AD_KEY, key);
            showAd(intent);
        }
    }

    /** Puts the ad that the intent carries into the ad container; false when nothing is shown. */
    protected boolean showAd(Intent intent) {
        if (contentContainer == null || isFinishing()) {
            return false;
        }
        if (adView == null) {
            adView = a_2.a(getLayoutResIdFromIntent(intent), this);
        }
        adView.a(intent);
        if (adView.c().g()) {
            return false;
        }
        contentContainer.removeAllViews();
        contentContainer.addView(adView.a(true, true));
        contentContainer.setVisibility(View.VISIBLE);
        if (postLayoutEnabled) {
            contentContainer.post(new Runnable() {
                @Override
                public void run() {
                    contentContainer.requestLayout();
                }
            });
        }
        return true;
    }

    /** Runs the task on the main thread after the delay, unless the page is gone by then. */
    protected void runDelayed(final Runnable task, long delayMillis) {
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                delayedTasks.remove(this);
                if (!isFinishing()) {
                    task.run();
                }
            }
        };
        delayedTasks.add(wrapper);
        ThreadPool.postDelayed(wrapper, delayMillis);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            onCancel();
        }
    }

    /** The close button was pressed. */
    public void onCancel() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.e();
        }
    }

    @Override
    protected void onDestroy() {
        for (Runnable task : new ArrayList<>(delayedTasks)) {
            ThreadPool.removeTask(task);
        }
        delayedTasks.clear();
        if (adView != null) {
            adView.f();
        }
        super.onDestroy();
    }
}
