// Stand-in for the Smaato SOMA SDK (com.smaato.soma.internal.connector.tracking.RequestTracker): counts
// the ad requests made.
package com.smaato.soma.internal.connector.tracking;

public class RequestTracker {
    private static final RequestTracker INSTANCE = new RequestTracker();
    private int requests;

    public static RequestTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void update() {
        requests++;
    }
}
