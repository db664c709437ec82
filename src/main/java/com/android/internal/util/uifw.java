package com.android.internal.util;

import android.content.Intent;

/**
 * The full-screen ad page: shows the loaded ad its intent names over the whole screen. When it
 * closes, the pop-ups waiting on it hear through {@link AdEventBus}: closed after a shown ad,
 * failed when there was nothing to show.
 */
public class uifw extends InterstitialAdActivity {

    private boolean shown;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    /** The ad view layout that the presenter puts into the intent. */
    @Override
    protected int getLayoutResIdFromIntent(Intent intent) {
        return intent.getIntExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.m, 0);
    }

    @Override
    protected boolean showAd(Intent intent) {
        shown = super.showAd(intent);
        if (!shown) {
            finish();
        }
        return shown;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (a_2.findAd(getIntent()) == null && getLoadedAd(adKey) == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown) {
            AdEventBus.notifyAdClosed();
        } else {
            AdEventBus.notifyAdFailed();
        }
    }
}
