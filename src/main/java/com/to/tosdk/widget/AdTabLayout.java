package com.to.tosdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tabs over the pages of the coin-download ads, one per page (at most four), kept in step with the pager.
 */
public class AdTabLayout extends LinearLayout {

    private static final int MAX_TABS = 4;
    private ViewPager viewPager;

    public AdTabLayout(Context context) {
        this(context, null);
    }

    public AdTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
    }

    /** One tab per ad, titled "任务1", "任务2" ... */
    public void setAdList(List<?> ads) {
        removeAllViews();
        int count = ads == null ? 0 : Math.min(ads.size(), MAX_TABS);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText("任务" + (i + 1));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        markSelected(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public void setCurrentTab(int position) {
        if (viewPager != null && viewPager.getAdapter() != null
                && position >= 0 && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position);
        }
        markSelected(position);
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.parseColor("#FF8F00") : Color.DKGRAY);
            tab.setSelected(selected);
        }
    }
}
