// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.MediaView): the container a
// native ad's main media goes into; the stand-in ads carry no media, so it stays empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
