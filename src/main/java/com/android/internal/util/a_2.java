package com.android.internal.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.zentetec.common.AppContext;

/**
 * An ad view: takes the intent that carries a loaded ad and shows that ad in its slot view.
 */
public class a_2 {

    private final int layoutRes;
    private final Context context;
    private Bas slotView;
    private Object ad;

    private a_2(int layoutRes, Context context) {
        this.layoutRes = layoutRes;
        this.context = context != null ? context : AppContext.getContext();
    }

    /** @param owner a Context to build the views with, or null for the application's */
    public static a_2 a(int layoutRes, Object owner) {
        return new a_2(layoutRes, owner instanceof Context ? (Context) owner : null);
    }

    /** Finds the loaded ad that the intent names: the extra whose value is a key of the ad cache. */
    static Object findAd(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        for (String name : extras.keySet()) {
            Object value = extras.get(name);
            if (value instanceof String) {
                Object ad = InterstitialAdActivity.getLoadedAd((String) value);
                if (ad != null) {
                    return ad;
                }
            }
        }
        return null;
    }

    public void a(Intent intent) {
        Object found = findAd(intent);
        if (found != null) {
            ad = found;
        }
        c().bind(ad, layoutRes);
    }

    void setAd(Object ad) {
        this.ad = ad;
        c().bind(ad, layoutRes);
    }

    public Bas c() {
        if (slotView == null) {
            slotView = new Bas(context);
        }
        return slotView;
    }

    /** The view to put into a container, made visible when asked. */
    public View a(boolean visible, boolean detachFirst) {
        Bas view = c();
        if (detachFirst && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return view;
    }

    public void d() {
        if (slotView != null && !slotView.g()) {
            slotView.setVisibility(View.VISIBLE);
        }
    }

    public void e() {
    }

    public void f() {
        if (slotView != null) {
            slotView.unbind();
        }
        ad = null;
    }

    /** Width in px wanted for the next ad: the screen width. */
    public int h() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Height in px wanted for the next ad: 9/16 of the width. */
    public int i() {
        return (int) (h() * 0.5625f);
    }
}
