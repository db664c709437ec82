package com.zentetec.statistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Key-value event analytics. Every call records one event: its id, its parameters (given as
 * key, value, key, value ...) and the time. The recent events stay in memory for the uploader
 * and the log shows each one.
 */
public final class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";
    private static final int MAX_EVENTS = 500;

    /** One recorded event. */
    public static final class Event {
        public final String id;
        public final int value;
        public final Map<String, String> params;
        public final long time;

        Event(String id, int value, Map<String, String> params, long time) {
            this.id = id;
            this.value = value;
            this.params = params;
            this.time = time;
        }

        @Override
        public String toString() {
            return id + (value != -1 ? "(" + value + ")" : "") + params;
        }
    }

    private static final LinkedList<Event> EVENTS = new LinkedList<>();

    private StatisticsAgent() {
    }

    public static void onEvent(String eventId, String... keyValues) {
        record(eventId, -1, keyValues);
    }

    public static void onEventWithParams(String eventId, String[] keyValues) {
        record(eventId, -1, keyValues);
    }

    public static void onSimpleEvent(String eventId) {
        record(eventId, -1);
    }

    public static void trackEvent(String eventId, String... keyValues) {
        record(eventId, -1, keyValues);
    }

    public static void trackEventWithParams(String eventId, String[] keyValues) {
        record(eventId, -1, keyValues);
    }

    public static void track(String eventId, String... keyValues) {
        record(eventId, -1, keyValues);
    }

    public static void reportParamsEvent(String eventId, String[] keyValues) {
        record(eventId, -1, keyValues);
    }

    /** An event with a numeric value; -1 means none. */
    public static void reportEvent(String eventId, int value, String[] keyValues) {
        record(eventId, value, keyValues);
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getRecordedEvents() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }

    private static void record(String eventId, int value, String... keyValues) {
        if (eventId == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i] != null) {
                    params.put(keyValues[i], keyValues[i + 1]);
                }
            }
        }
        Event event = new Event(eventId, value, params, System.currentTimeMillis());
        synchronized (EVENTS) {
            EVENTS.add(event);
            while (EVENTS.size() > MAX_EVENTS) {
                EVENTS.removeFirst();
            }
        }
        Log.d(TAG, event.toString());
    }
}
