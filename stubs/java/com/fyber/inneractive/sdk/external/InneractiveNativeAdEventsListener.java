// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener).
package com.fyber.inneractive.sdk.external;

public interface InneractiveNativeAdEventsListener extends InneractiveUnitController.EventsListener {
    void onAdExpanded(InneractiveAdSpot spot);

    void onAdCollapsed(InneractiveAdSpot spot);
}
