package io.display.sdk.mraid;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import io.display.sdk.cache.StreamUtils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Single shared instance holding activation state. The partner and script fields are only set once
 * activation succeeds, and both session starters return null before that.
 */
public class OpenMeasurementManager {

    private boolean activated;
    private d.i.a.a.a.b.g_2 partner;
    private String scriptContent;
    private static OpenMeasurementManager instance;

    private OpenMeasurementManager() {
    }

    /**
     * Creates the instance lazily on the first call.
     */
    public static OpenMeasurementManager getInstance() {
        if (instance == null) {
            instance = new OpenMeasurementManager();
        }
        return instance;
    }

    private String loadScript() {
        // The script is read from a classpath resource and decoded as UTF-8.
        InputStream in = getClass().getResourceAsStream("/scripts/omsdk-v1.js");
        return StreamUtils.readString(in, Charset.forName("UTF-8"));
    }

    private d.i.a.a.a.b.g_2 createPartner() {
        return d.i.a.a.a.b.g_2.a("Exampleads",
                "2.0.0.10");
    }

    /**
     * Unknown event names match no case and make no call. An IllegalStateException from any
     * session call is logged here and never propagates to the player.
     */
    public void sendVideoEvent(final d.i.a.a.a.b.a.c_2 adSession, String event, VideoPlayer videoPlayer) {
        try {
            switch (event) {
                case "complete": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'complete'");
                    adSession.c();
                    break;
                }
                case "pause": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'pause'");
                    adSession.f();
                    break;
                }
                case "resume": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'resume'");
                    adSession.g();
                    break;
                }
                case "start": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'start' with volume " + String.valueOf(videoPlayer.getVolume()));
                    // The duration is cast to float and passed together with the current player
                    // volume.
                    adSession.a((float) videoPlayer.getDuration(), videoPlayer.getVolume());
                    break;
                }
                case "firstQuartile": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'firstQuartile'");
                    adSession.d();
                    break;
                }
                case "midpoint": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'midpoint'");
                    adSession.e();
                    break;
                }
                case "thirdQuartile": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'thirdQuartile'");
                    adSession.i();
                    break;
                }
                case "skip": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'skip'");
                    adSession.h();
                    break;
                }
                // Mute and unmute share one branch. Both report the player's current volume
                // instead of a fixed value.
                case "mute":
                case "unmute": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'volume change' with value " + String.valueOf(videoPlayer.getVolume()));
                    adSession.a(videoPlayer.getVolume());
                    break;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("io.display.sdk.ads", e.getLocalizedMessage());
        }
    }

    /**
     * Does nothing when a_2.b() returns true. On failure, partner and scriptContent keep their
     * previous values. An IllegalArgumentException is printed and leaves activated unchanged.
     */
    public void activate(Context context) {
        try {
            if (!d.i.a.a.a.a_2.b()) {
                activated = d.i.a.a.a.a_2.a(d.i.a.a.a.a_2.a(), context.getApplicationContext());
                if (!activated) {
                    Log.e("io.display.sdk.ads", "Open Measurement SDK failed to activate");
                } else {
                    partner = createPartner();
                    scriptContent = loadScript();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when not activated, so callers must handle a null session.
     */
    public d.i.a.a.a.b.b_2 startSession(WebView webView, View adView) {
        if (!activated) {
            Log.i("io.display.sdk.ads", "Open Measurement SDK is not activated");
            return null;
        }
        d.i.a.a.a.b.d_2 context = createContext(webView);

        d.i.a.a.a.b.c_2 config = d.i.a.a.a.b.c_2.a(d.i.a.a.a.b.f_2.NATIVE,
                null,
                false);

        d.i.a.a.a.b.b_2 adSession = d.i.a.a.a.b.b_2.a(config, context);

        // The web view is registered before the optional ad view, and both are registered before
        // b() is called.
        adSession.b(webView);
        if (adView != null) {
            adSession.a(adView);
        }

        adSession.b();
        Log.i("io.display.sdk.ads", "OM session start");
        return adSession;
    }

    private d.i.a.a.a.b.d_2 createContext(WebView webView) {
        // Custom reference data is always empty.
        String customReferenceData = "";
        return d.i.a.a.a.b.d_2.a(partner, webView, customReferenceData);
    }

    /**
     * scriptContent is null until activate has succeeded.
     */
    public String injectScript(String htmlData) {
        return d.i.a.a.a.b_2.a(scriptContent, htmlData);
    }

    /**
     * Each resource entry supplies vendorKey, url and params. An entry with a malformed or
     * rejected URL is skipped and the remaining entries are still used. Returns null when not
     * activated or when session creation throws IllegalArgumentException.
     */
    public d.i.a.a.a.b.b_2 startVideoSession(View videoPlayer, JSONArray resources) {
        if (!activated) {
            Log.i("io.display.sdk.ads", "Open Measurement SDK is not activated");
            return null;
        }
        List<d.i.a.a.a.b.h_2> verificationResources = new ArrayList<>();
        for (int i = 0; i < resources.length(); i++) {
            try {
                String vendorKey = resources.optJSONObject(i).optString("vendorKey");
                URL resourceUrl = new URL(resources.optJSONObject(i).optString("url"));
                String params = resources.optJSONObject(i).optString("params");
                verificationResources.add(
                        d.i.a.a.a.b.h_2.a(
                        vendorKey,
                        resourceUrl,
                        params)
                );
                Log.i("io.display.sdk.ads", "OM adding verification resource - vendor:" + vendorKey + " url:" + resourceUrl + " params" + params);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        // Stays null if building the config, context or session throws.
        d.i.a.a.a.b.b_2 adSession = null;
        try {

            d.i.a.a.a.b.c_2 config = d.i.a.a.a.b.c_2.a(d.i.a.a.a.b.f_2.NATIVE,
                    d.i.a.a.a.b.f_2.NATIVE,
                    false);

            d.i.a.a.a.b.d_2 context = d.i.a.a.a.b.d_2.a(partner, scriptContent, verificationResources, "");
            adSession = d.i.a.a.a.b.b_2.a(config, context);
            adSession.b(videoPlayer);
            Log.i("io.display.sdk.ads", "OM creating video ad session");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return adSession;
    }

    /**
     * A null session is ignored. Argument and state exceptions are printed and not thrown.
     */
    public void sendImpression(d.i.a.a.a.b.b_2 adSession) {
        if (adSession == null) {
            return;
        }
        try {
            d.i.a.a.a.b.a_2 impressionEvent = d.i.a.a.a.b.a_2.a(adSession);
            impressionEvent.a();
            Log.i("io.display.sdk.ads", "OM impression");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
