/*
 * Sends ad progress and state events to every GestureEventSink in one shared static list, calling
 * the sinks in list order. The list is a public, unsynchronized ArrayList, so callers must not add
 * or remove sinks while a notify call is looping, because the iterator would throw
 * ConcurrentModificationException.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.callback2;

import android.support.v7.recyclerview.extensions.ListAdapter.event2.GestureEventSink;
import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdEventDispatcher {

    public static List<GestureEventSink> listeners = new ArrayList();

    public static void notifyProgress(long now, float percent, AdInfo ad) {
        for (GestureEventSink listener : listeners) {
            listener.notifyMoved(now, percent, ad);
        }
    }

    public static void notifyState(long now, AdInfo ad) {
        for (GestureEventSink listener : listeners) {
            listener.notifyAdded(now, ad);
        }
    }

    public static void notifyStateWithMessage(long now, AdInfo ad, String message) {
        for (GestureEventSink listener : listeners) {
            listener.notifyAddedWithMessage(now, ad, message);
        }
    }

    /**
     * Reaches the sinks' notifyStarted, not notifyAdded. notifyState is the method that calls
     * notifyAdded.
     */
    public static void notifyAdded(AdInfo ad) {
        for (GestureEventSink listener : listeners) {
            listener.notifyStarted(ad);
        }
    }

    public static void notifyRemoved(long now, AdInfo ad) {
        for (GestureEventSink listener : listeners) {
            listener.notifyRemoved(now, ad);
        }
    }
}
