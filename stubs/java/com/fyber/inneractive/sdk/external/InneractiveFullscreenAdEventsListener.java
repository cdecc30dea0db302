// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener).
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListener extends InneractiveUnitController.EventsListener {
    void onAdDismissed(InneractiveAdSpot spot);
}
