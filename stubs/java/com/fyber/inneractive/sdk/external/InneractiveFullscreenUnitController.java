// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController): shows a filled
// spot full screen in InneractiveFullscreenAdActivity: impression on open, click on a tap, and
// on close the content completes, then the ad is dismissed.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.c.o;

public class InneractiveFullscreenUnitController extends InneractiveUnitController implements o {
    public void show(Context context) {
        if (spot == null || !spot.isReady()) {
            if (eventsListener != null) {
                eventsListener.onAdEnteredErrorState(spot, new AdDisplayError("not ready"));
            }
            return;
        }
        spot.consume();
        InneractiveFullscreenAdActivity.show(context, new InneractiveFullscreenAdActivity.Session() {
            @Override
            public void onOpened() {
                impression();
            }

            @Override
            public void onClicked() {
                click();
            }

            @Override
            public void onClosed() {
                contentCompleted();
                if (eventsListener instanceof InneractiveFullscreenAdEventsListener) {
                    ((InneractiveFullscreenAdEventsListener) eventsListener).onAdDismissed(spot);
                }
            }
        });
    }
}
