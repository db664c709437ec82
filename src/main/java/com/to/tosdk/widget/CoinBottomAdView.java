package com.to.tosdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.download.DownloadAdController;

import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToCoinVideoAdActivity;

import java.util.List;

/**
 * Bottom card of the coin video: the advertised app with one button that walks through download,
 * install and open. Opening the installed app activates the reward.
 */
public class CoinBottomAdView extends LinearLayout implements View.OnClickListener {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_DOWNLOADED = 2;
    private static final int STATE_INSTALLED = 3;
    private static final int STATE_ACTIVATED = 4;

    private final TextView titleView;
    private final TextView descView;
    private final TextView actionView;
    private DownloadAdController adManager;
    private StyleAdEntity entity;
    private ToCoinVideoAdActivity.ActivatedListener activatedListener;
    private int state = STATE_IDLE;
    private int coin;

    public CoinBottomAdView(Context context) {
        this(context, null);
    }

    public CoinBottomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        texts.addView(titleView);
        texts.addView(descView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(Color.parseColor("#FF8F00"));
        actionView.setPadding(pad, pad / 2, pad, pad / 2);
        actionView.setOnClickListener(this);
        addView(actionView);
    }

    public void bind(DownloadAdController adManager, StyleAdEntity entity, List<Integer> coinCounts, boolean needCommitCoin) {
        this.adManager = adManager;
        this.entity = entity;
        this.coin = coinCounts != null && !coinCounts.isEmpty() ? coinCounts.get(0) : 0;
        if (entity != null) {
            titleView.setText(entity.g);
            descView.setText(coin > 0 ? "安装并打开可领取" + coin + "现金豆" : entity.f);
        }
        state = STATE_IDLE;
        updateAction(0f);
    }

    public void setActivatedListener(ToCoinVideoAdActivity.ActivatedListener listener) {
        this.activatedListener = listener;
    }

    public boolean isActivated() {
        return state == STATE_ACTIVATED;
    }

    @Override
    public void onClick(View v) {
        if (adManager == null || entity == null) {
            return;
        }
        switch (state) {
            case STATE_IDLE:
                adManager.startDownload(entity);
                break;
            case STATE_DOWNLOADED:
                adManager.handleInstall(entity);
                break;
            case STATE_INSTALLED:
                adManager.openApp(entity);
                if (activatedListener != null) {
                    activatedListener.onActivated();
                }
                break;
            default:
                break;
        }
    }

    public void onDownloadStart(long id, StyleAdEntity entity) {
        state = STATE_DOWNLOADING;
        updateAction(0f);
    }

    public void onDownloadProgress(long id, StyleAdEntity entity, float progress) {
        state = STATE_DOWNLOADING;
        updateAction(progress);
    }

    public void onDownloadSuccess(long id, StyleAdEntity entity, String path) {
        state = STATE_DOWNLOADED;
        updateAction(1f);
    }

    public void onInstalled(StyleAdEntity entity) {
        state = STATE_INSTALLED;
        updateAction(1f);
    }

    public void onActivated() {
        state = STATE_ACTIVATED;
        updateAction(1f);
    }

    /** Storage permission came back: the download is tried again. */
    public void onPermissionDenied() {
        if (state == STATE_IDLE && adManager != null && entity != null) {
            adManager.startDownload(entity);
        }
    }

    public void showCoinsFinished() {
        descView.setText("今天现金豆已领取完，请明天再来");
    }

    private void updateAction(float progress) {
        switch (state) {
            case STATE_DOWNLOADING:
                actionView.setText((int) (progress * 100) + "%");
                break;
            case STATE_DOWNLOADED:
                actionView.setText("安装");
                break;
            case STATE_INSTALLED:
                actionView.setText("打开");
                break;
            case STATE_ACTIVATED:
                actionView.setText("已领取");
                break;
            default:
                actionView.setText(entity != null && !TextUtils.isEmpty(entity.h) ? entity.h : "下载");
                break;
        }
    }
}
