package com.android.internal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad-event bus of the pop-up pages: the full-screen ad page tells here when its ad was closed
 * ({@link AdEventListener}) or could not be shown ({@link AdLoadEventListener}), and the pop-ups
 * that opened it close themselves.
 */
public final class AdEventBus {

    public interface AdEventListener {
        /** The full-screen ad was closed. */
        void closeActivity();
    }

    public interface AdLoadEventListener {
        /** The full-screen ad could not be shown. */
        void closeActivityCompat();
    }

    private static final List<AdEventListener> AD_EVENT_LISTENERS = new ArrayList<>();
    private static final List<AdLoadEventListener> AD_LOAD_EVENT_LISTENERS = new ArrayList<>();

    private AdEventBus() {
    }

    public static synchronized void addAdEventListener(AdEventListener listener) {
        if (listener != null && !AD_EVENT_LISTENERS.contains(listener)) {
            AD_EVENT_LISTENERS.add(listener);
        }
    }

    public static synchronized void removeAdEventListener(AdEventListener listener) {
        AD_EVENT_LISTENERS.remove(listener);
    }

    public static synchronized void addAdLoadEventListener(AdLoadEventListener listener) {
        if (listener != null && !AD_LOAD_EVENT_LISTENERS.contains(listener)) {
            AD_LOAD_EVENT_LISTENERS.add(listener);
        }
    }

    public static synchronized void removeAdLoadEventListener(AdLoadEventListener listener) {
        AD_LOAD_EVENT_LISTENERS.remove(listener);
    }

    public static void notifyAdClosed() {
        List<AdEventListener> copy;
        synchronized (AdEventBus.class) {
            copy = new ArrayList<>(AD_EVENT_LISTENERS);
        }
        for (AdEventListener listener : copy) {
            listener.closeActivity();
        }
    }

    public static void notifyAdFailed() {
        List<AdLoadEventListener> copy;
        synchronized (AdEventBus.class) {
            copy = new ArrayList<>(AD_LOAD_EVENT_LISTENERS);
        }
        for (AdLoadEventListener listener : copy) {
            listener.closeActivityCompat();
        }
    }
}
