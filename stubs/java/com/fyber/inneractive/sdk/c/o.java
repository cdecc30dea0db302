// Stand-in for the Fyber Inneractive SDK: the internal interface of its full-screen unit controller
// (com.fyber.inneractive.sdk.c.o, the SDK's own short name) through which the adapter sets the
// events listener.
package com.fyber.inneractive.sdk.c;

import com.fyber.inneractive.sdk.external.InneractiveUnitController;

public interface o {
    void setEventsListener(InneractiveUnitController.EventsListener listener);
}
