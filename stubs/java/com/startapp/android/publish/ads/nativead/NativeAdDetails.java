// Stand-in for the StartApp SDK (com.startapp.android.publish.ads.nativead.NativeAdDetails): one plain local native ad
// (texts, no images); registering its views makes a tap on them report a click.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeAdDetails {
    private final int index;
    private final NativeAdDisplayListener listener;

    /** Hears taps on the registered views. */
    public interface NativeAdDisplayListener {
        void adClicked(NativeAdDetails details);
    }

    NativeAdDetails(int index, NativeAdDisplayListener listener) {
        this.index = index;
        this.listener = listener;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad " + (index + 1);
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public float getRating() {
        return 5f;
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    public void registerViewForInteraction(View view, List<? extends View> clickableViews) {
        for (View v : clickableViews) {
            if (v != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        if (listener != null) {
                            listener.adClicked(NativeAdDetails.this);
                        }
                    }
                });
            }
        }
    }

    public void unregisterView() {
    }
}
