package com.android.internal.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Placeholder shown where an ad is still loading: a spinner in the middle.
 */
public class AdLoadingLayout extends FrameLayout {

    public AdLoadingLayout(Context context) {
        this(context, null);
    }

    public AdLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
