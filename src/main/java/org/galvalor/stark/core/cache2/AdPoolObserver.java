/*
 * A single Observer that forwards AdPool change notifications to registered Listener callbacks,
 * with no arguments.
 */
package org.galvalor.stark.core.cache2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class AdPoolObserver implements Observer {

    public interface Listener {
        void onChanged();
    }

    private static volatile AdPoolObserver instance;
    private LinkedList<Listener> listeners = new LinkedList<>();

    private AdPoolObserver() {
    }

    /**
     * Subscribes only to the pool passed on the call that creates the instance. Later calls return
     * the same instance and leave their argument unsubscribed.
     */
    public static AdPoolObserver getInstance(AdPool adPool) {
        if (instance == null) {
            synchronized (AdPoolObserver.class) {
                if (instance == null) {
                    instance = new AdPoolObserver();
                    adPool.addObserver(instance);
                }
            }
        }
        return instance;
    }

    public void removeListener(Listener listener) {
        ArrayList<Listener> listeners = new ArrayList<>(this.listeners);
        if (listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Iterating over a copy lets a listener add or remove listeners during onChanged without a
        // ConcurrentModificationException on the LinkedList.
        ArrayList<Listener> listeners = new ArrayList<>(this.listeners);
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
