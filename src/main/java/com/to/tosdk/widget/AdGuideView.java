package com.to.tosdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.download.DownloadAdController;

import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToCoinVideoAdActivity;

/**
 * Guide bubble over the coin video: tells how many coins installing and opening the app earns and
 * follows the download; a tap does the next step (install, then open, which activates the reward).
 */
public class AdGuideView extends FrameLayout implements View.OnClickListener {

    private final TextView textView;
    private DownloadAdController adManager;
    private StyleAdEntity entity;
    private ToCoinVideoAdActivity.ActivatedListener activatedListener;
    private int coin;
    private boolean downloaded;
    private boolean installed;
    private boolean activated;

    public AdGuideView(Context context) {
        this(context, null);
    }

    public AdGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#CCFF8F00"));
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
    }

    public void bind(DownloadAdController adManager, StyleAdEntity entity, int coin, boolean needCommitCoin) {
        this.adManager = adManager;
        this.entity = entity;
        this.coin = coin;
        textView.setText("安装并打开可领取" + coin + "现金豆");
    }

    public void setAdActivatedListener(ToCoinVideoAdActivity.ActivatedListener listener) {
        this.activatedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (adManager == null || entity == null || activated) {
            return;
        }
        if (installed) {
            adManager.openApp(entity);
            if (activatedListener != null) {
                activatedListener.onActivated();
            }
        } else if (downloaded) {
            adManager.handleInstall(entity);
        }
    }

    public void onDownloadStart(long id, StyleAdEntity entity) {
        textView.setText("正在下载，安装并打开可领取" + coin + "现金豆");
    }

    public void onDownloadProgress(long id, StyleAdEntity entity, float progress) {
        textView.setText("正在下载 " + (int) (progress * 100) + "%");
    }

    public void onDownloadSuccess(long id, StyleAdEntity entity, String path) {
        downloaded = true;
        textView.setText("下载完成，点击安装");
    }

    public void onInstalled(StyleAdEntity entity) {
        installed = true;
        textView.setText("安装完成，点击打开领取" + coin + "现金豆");
    }

    public void onActivated() {
        activated = true;
        textView.setText("已领取" + coin + "现金豆");
    }

    public void showCoinsFinished() {
        textView.setText("今天现金豆已领取完，请明天再来");
    }
}
