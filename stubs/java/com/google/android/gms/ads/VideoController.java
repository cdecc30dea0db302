// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoController): the stand-in ads
// carry no video, so the controller reports none.
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
