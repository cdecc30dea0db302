/*
 * Process-wide registry that broadcasts a string event to every added listener, created lazily
 * through double-checked locking on a volatile field.
 */
package org.galvalor.stark.core.listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    /**
     * Synchronized list; duplicate listeners are kept and called once per registration.
     */
    private List<Listener> listeners = Collections.synchronizedList(new ArrayList<Listener>());

    private ListenerRegistry() {

    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }

        return instance;
    }

    public void dispatch(String event) {
        // Iterating a copy lets listeners be added during dispatch; those added mid-dispatch are
        // called from the next event on.
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onEvent(event);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public interface Listener {
        void onEvent(String event);
    }

}
