package com.to.tosdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToRewardAdActivity;

/**
 * End card of the reward video: the ad's title, description and action button. A click on the
 * button is the ad click of the page (landing page or download).
 */
public class ToCenterAdView extends LinearLayout {

    /** Told about a click on the card, before the page handles it. */
    public interface OnAdClickListener {
        default void onAdClick(StyleAdEntity entity) {
        }
    }

    private final TextView titleView;
    private final TextView descView;
    private final TextView actionView;
    private OnAdClickListener onAdClickListener;
    private StyleAdEntity entity;

    public ToCenterAdView(Context context) {
        this(context, null);
    }

    public ToCenterAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(Color.parseColor("#FF8F00"));
        actionView.setGravity(Gravity.CENTER);
        actionView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(titleView);
        addView(descView);
        addView(actionView);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdClickListener != null) {
                    onAdClickListener.onAdClick(entity);
                }
                if (getContext() instanceof ToRewardAdActivity) {
                    ToRewardAdActivity.performAdClick((ToRewardAdActivity) getContext());
                }
            }
        });
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
    }

    public void setAd(StyleAdEntity entity) {
        this.entity = entity;
        if (entity == null) {
            return;
        }
        titleView.setText(entity.g);
        descView.setText(entity.f);
        actionView.setText(entity.h != null && entity.h.length() > 0 ? entity.h : "立即下载");
    }
}
