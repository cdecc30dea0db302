// Stand-in for the Open Measurement SDK's AdSession: registers the ad view and friendly obstructions, and
// records start, impression and video events in order (logged; there is no measurement script runtime).
package com.iab.omid.library.displayio.adsession;

import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    final AdSessionConfiguration configuration;
    final AdSessionContext context;
    private WeakReference<View> adView;
    private final List<WeakReference<View>> obstructions = new ArrayList<>();
    private boolean started;
    private boolean finished;
    boolean impressionSent;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("configuration and context are required");
        }
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        if (finished) {
            return;
        }
        adView = new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view) {
        if (!finished && view != null) {
            obstructions.add(new WeakReference<>(view));
        }
    }

    public void start() {
        if (!started && !finished) {
            started = true;
            Log.i("OMID", "session started for " + context.partner.name + " " + context.partner.version);
        }
    }

    void record(String event) {
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        Log.i("OMID", event);
    }
}
