// Stand-in for Facebook Audience Network (com.facebook.ads.AdIconView): the container a native ad's icon goes into; the stand-in ads carry none, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context) {
        super(context);
    }
}
