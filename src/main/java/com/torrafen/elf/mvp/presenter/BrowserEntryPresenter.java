/*
 * Keeps a browser entry's on/off flag and URL in step with a config item looked up under key 126,
 * and opens that URL on request. The constructor hands the receiver to b_2.a() with the same key
 * and loads the item once. Each broadcast the receiver gets reloads it. unregister hands the same
 * receiver back.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.SwitchContract;
import com.torrafen.elf.mvp.view.activity.BrowserActivity;

public class BrowserEntryPresenter extends BasePresenter<SwitchContract.View2> {

    private boolean enabled;
    private String browserUrl;
    /**
     * Every broadcast reloads the item, so the view's checked state follows the latest config
     * without being asked.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            loadConfig();
        }
    };

    public BrowserEntryPresenter(Context context) {
        super(context);
        // The receiver is passed before the first load, so a broadcast arriving afterwards is not
        // missed.
        android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().a(126, receiver);
        loadConfig();
    }

    /**
     * Fields change only when a non-null item comes back; otherwise the previous URL and flag
     * stay. The view is updated only if one is attached, so the constructor's load may set only
     * the fields.
     */
    private void loadConfig() {
        android.support.v7.recyclerview.extensions.ListAdapter.ik.a_2.a_3 item = (android.support.v7.recyclerview.extensions.ListAdapter.ik.a_2.a_3) android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a()
                .a(126, android.support.v7.recyclerview.extensions.ListAdapter.ik.a_2.class);
        if (item != null) {
            browserUrl = item.b();
            SwitchContract.View2 view = getView();
            enabled = item.a();
            if (view != null) {
                view.setChecked(enabled);
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A null or empty URL does nothing. The activity is started from the application context, with
     * 0 and an empty string as its last two arguments.
     */
    public void openBrowser() {
        if (!TextUtils.isEmpty(browserUrl)) {
            BrowserActivity.start(AppContext.get(), browserUrl, 0, "");
        }
    }

    public void unregister() {
        android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().a(receiver);
    }
}
