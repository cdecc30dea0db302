// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController): the
// video of a full-screen unit; the stand-in video counts as played when its screen closes.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController extends InneractiveContentController {
    private boolean overlayOutside = true;

    public void setOverlayOutside(boolean outside) {
        overlayOutside = outside;
    }
}
