// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveUnitController): what shows a filled spot
// (full screen, in a view, or native); it reports to its events listener and its content
// controllers.
package com.fyber.inneractive.sdk.external;

import java.util.ArrayList;
import java.util.List;

public abstract class InneractiveUnitController {
    /** Why an ad could not be shown. */
    public static class AdDisplayError extends Exception {
        public AdDisplayError(String message) {
            super(message);
        }
    }

    /** The events every kind of unit reports. */
    public interface EventsListener {
        void onAdImpression(InneractiveAdSpot spot);

        void onAdClicked(InneractiveAdSpot spot);

        void onAdWillCloseInternalBrowser(InneractiveAdSpot spot);

        void onAdWillOpenExternalApp(InneractiveAdSpot spot);

        void onAdEnteredErrorState(InneractiveAdSpot spot, AdDisplayError error);
    }

    InneractiveAdSpot spot;
    EventsListener eventsListener;
    final List<InneractiveContentController> contentControllers = new ArrayList<>();
    private boolean impressed;

    public void setEventsListener(EventsListener listener) {
        eventsListener = listener;
    }

    public EventsListener getEventsListener() {
        return eventsListener;
    }

    public void addContentController(InneractiveContentController controller) {
        contentControllers.add(controller);
    }

    public InneractiveAdSpot getAdSpot() {
        return spot;
    }

    void impression() {
        if (!impressed && eventsListener != null) {
            impressed = true;
            eventsListener.onAdImpression(spot);
        }
    }

    void click() {
        if (eventsListener != null) {
            eventsListener.onAdClicked(spot);
            eventsListener.onAdWillOpenExternalApp(spot);
        }
    }

    /** The video content played to its end. */
    void contentCompleted() {
        for (InneractiveContentController c : contentControllers) {
            c.completed();
        }
    }
}
