/*
 * Keeps one listener list per string key in a map guarded by the instance's lock. register and
 * unregister change the lists under that lock. distribute copies the key's list under the lock and
 * calls the listeners outside it, so a listener that registers or unregisters during delivery does
 * not change the current round.
 */
package com.valnetec.base.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands an event to the listeners registered under its key, on the caller's thread.
 */
public class EventManager {
    private static final EventManager defaultAgent = new EventManager();

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public static EventManager defaultAgent() {
        return defaultAgent;
    }

    /**
     * Duplicates are not checked: a listener added twice gets each event twice, and one unregister
     * removes one copy.
     */
    public synchronized void register(String key, EventListener listener) {
        List<EventListener> keyListeners = listeners.get(key);
        if (keyListeners == null) {
            keyListeners = new ArrayList<>();
            listeners.put(key, keyListeners);
        }
        keyListeners.add(listener);
    }

    public synchronized void unregister(String key, EventListener listener) {
        List<EventListener> keyListeners = listeners.get(key);
        if (keyListeners != null) {
            keyListeners.remove(listener);
        }
    }

    public void distribute(String key, Object event) {
        List<EventListener> keyListeners;
        synchronized (this) {
            // An unknown key gives an empty copy, so nothing is called.
            keyListeners = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<EventListener>();
        }
        for (EventListener listener : keyListeners) {
            listener.onEvent(key, event);
        }
    }

    /** Drops every listener, as the app exits. */
    public synchronized void release() {
        listeners.clear();
    }

    public interface EventListener {
        void onEvent(String key, Object event);
    }
}
