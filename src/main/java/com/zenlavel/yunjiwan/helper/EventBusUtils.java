/*
 * Wraps the default EventBus so that register and unregister can be called more than once, because
 * each checks isRegistered first.
 */
package com.zenlavel.yunjiwan.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events (EventMessage) go through the default EventBus.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check makes a repeated call
        // do nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
