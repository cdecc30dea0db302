// Stand-in for the Smaato SOMA SDK (com.smaato.soma.internal.state.StateManager): whether a full-screen
// ad is open.
package com.smaato.soma.internal.state;

public class StateManager {
    private static final StateManager INSTANCE = new StateManager();
    private boolean active;

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void activate() {
        active = true;
    }

    public synchronized void deactivate() {
        active = false;
    }
}
