// Stand-in for Facebook Audience Network (com.facebook.ads.MediaView): the container a native ad's media goes into; the stand-in ads carry none, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
