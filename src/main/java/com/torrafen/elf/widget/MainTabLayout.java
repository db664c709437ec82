package com.torrafen.elf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrafen.elf.R;

/**
 * Bottom tab bar of the main page. Tab 1 is tv_news and tab 2 tv_video, each with a red-dot hint
 * (tv_news_msg_hint / tv_video_msg_hint); tab 0 is any other child (the home tab). A click asks the
 * listener first and is selected only when it returns true.
 */
public class MainTabLayout extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabClick(int index);
    }

    private final View[] tabs = new View[3];
    private final View[] hints = new View[3];
    private OnTabClickListener listener;

    public MainTabLayout(Context context) {
        super(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabs[1] = findViewById(R.id.tv_news);
        tabs[2] = findViewById(R.id.tv_video);
        hints[1] = findViewById(R.id.tv_news_msg_hint);
        hints[2] = findViewById(R.id.tv_video_msg_hint);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (tabs[0] == null && child != tabs[1] && child != tabs[2] && child != hints[1] && child != hints[2]) {
                tabs[0] = child;
            }
        }
        for (int i = 0; i < tabs.length; i++) {
            if (hints[i] != null) {
                hints[i].setVisibility(View.GONE);
            }
            if (tabs[i] != null) {
                final int index = i;
                tabs[i].setOnClickListener(v -> {
                    if (listener == null || listener.onTabClick(index)) {
                        selectTab(index);
                    }
                });
            }
        }
        selectTab(0);
    }

    public void setMainTabLayoutListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** Marks the tab as selected and clears its hint. */
    public void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setSelected(i == index);
            }
        }
        if (index >= 0 && index < hints.length && hints[index] != null) {
            hints[index].setVisibility(View.GONE);
        }
    }

    /** Shows the red dot of a tab; a TextView hint also shows the count. */
    public void showHint(int index, int count) {
        if (index < 0 || index >= hints.length || hints[index] == null) {
            return;
        }
        if (hints[index] instanceof TextView) {
            ((TextView) hints[index]).setText(String.valueOf(count));
        }
        hints[index].setVisibility(View.VISIBLE);
    }
}
