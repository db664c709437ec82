/*
 * Base activity that sets the layout from getLayoutId, binds views with ButterKnife and forwards
 * lifecycle steps to the presenter set through a(...). The presenter gets a() on resume, b() on
 * pause and c() on destroy; each call is skipped while none is set. It resets resources to a
 * default configuration, so the system font scale is ignored. It also reports resume and pause to
 * MobclickAgent and hands every intent to a helper before the activity is started.
 */
package com.torrafen.elf.base;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.torrafen.elf.MyApplication;

public abstract class BaseActivity extends com.zentetec.common.app.BaseActivity
        implements android.support.v7.recyclerview.extensions.ListAdapter.fw.b_2 {

    private Unbinder unbinder;
    private android.support.v7.recyclerview.extensions.ListAdapter.fw.a_2 presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content view.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        Application application = getApplication();
        // Push is started only when the application is a MyApplication that reports its crash
        // handler as installed.
        if (application instanceof MyApplication && ((MyApplication) application).isCrashHandlerInstalled()) {
            android.support.v7.recyclerview.extensions.ListAdapter.statistics.PushStarter.startPush(this);
        }
    }

    public abstract void initData();

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.c();
        }
        super.onDestroy();
    }

    /**
     * hook 点
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the configuration, so a changed font scale does not
        // take effect; a scale of exactly 1 needs no reset.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * hook 点：始终使用默认配置（忽略系统字体缩放）
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration has a font scale of 1. For example, a system scale of 1.3
        // is replaced by 1.0 on every call.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    public abstract int getLayoutId();

    @Override
    public void a(android.support.v7.recyclerview.extensions.ListAdapter.fw.a_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.a();
        }
        MobclickAgent.onResume(this);
        android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().c();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.b();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * startActivity hook
     *
     * @param intent 启动参数
     * @param options 启动参数
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        android.support.v7.recyclerview.extensions.ListAdapter.fe.a_2.a().a(intent);
        super.startActivity(intent, options);
    }


}
