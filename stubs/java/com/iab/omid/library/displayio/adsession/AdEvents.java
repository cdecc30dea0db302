// Stand-in for the Open Measurement SDK's AdEvents: the impression of a started session, once.
package com.iab.omid.library.displayio.adsession;

public final class AdEvents {
    private final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new AdEvents(session);
    }

    public void impressionOccurred() {
        if (session.impressionSent) {
            throw new IllegalStateException("Impression event can only be sent once");
        }
        session.record("impression");
        session.impressionSent = true;
    }
}
