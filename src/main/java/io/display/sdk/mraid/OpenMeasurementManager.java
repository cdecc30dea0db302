/*
 * Wraps the Open Measurement SDK in a lazily created, process-wide singleton. activate must
 * succeed first, because it sets the activated flag and loads the partner and the OM script that
 * startSession, startVideoSession and injectScript use. startSession tracks an HTML ad inside a
 * WebView. startVideoSession builds a native session whose verification scripts are read from
 * JSON. A returned AdSession goes to sendImpression. The caller's VideoEvents go to
 * sendVideoEvent, which maps player event names to OM calls.
 */
package io.display.sdk.mraid;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import io.display.sdk.cache.StreamUtils;

import com.iab.omid.library.displayio.Omid;
import com.iab.omid.library.displayio.ScriptInjector;
import com.iab.omid.library.displayio.adsession.AdEvents;
import com.iab.omid.library.displayio.adsession.AdSession;
import com.iab.omid.library.displayio.adsession.AdSessionConfiguration;
import com.iab.omid.library.displayio.adsession.AdSessionContext;
import com.iab.omid.library.displayio.adsession.Owner;
import com.iab.omid.library.displayio.adsession.Partner;
import com.iab.omid.library.displayio.adsession.VerificationScriptResource;
import com.iab.omid.library.displayio.adsession.video.VideoEvents;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OpenMeasurementManager {

    /**
     * Only a successful activation sets this to true, and both session starters return null while
     * it is false.
     */
    private boolean activated;
    /**
     * Stays null until activate succeeds, and is then used as the partner for every session
     * context.
     */
    private Partner partner;
    /**
     * OM script text read on activation, then injected into ad HTML and passed to native video
     * contexts.
     */
    private String scriptContent;
    private static OpenMeasurementManager instance;

    private OpenMeasurementManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static OpenMeasurementManager getInstance() {
        if (instance == null) {
            instance = new OpenMeasurementManager();
        }
        return instance;
    }

    private String loadScript() {
        // Reads the bundled OM script from the classpath and decodes it as UTF-8 text.
        InputStream in = getClass().getResourceAsStream("/scripts/omsdk-v1.js");
        return StreamUtils.readString(in, Charset.forName("UTF-8"));
    }

    private Partner createPartner() {
        return Partner.createPartner("Exampleads",
                "2.0.0.10");
    }

    /**
     * Translates a player event name into the matching VideoEvents call, and ignores names not
     * listed. An IllegalStateException from the SDK is logged rather than thrown.
     */
    public void sendVideoEvent(final VideoEvents adSession, String event, VideoPlayer videoPlayer) {
        try {
            switch (event) {
                case "complete": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'complete'");
                    adSession.complete();
                    break;
                }
                case "pause": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'pause'");
                    adSession.pause();
                    break;
                }
                case "resume": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'resume'");
                    adSession.resume();
                    break;
                }
                case "start": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'start' with volume " + String.valueOf(videoPlayer.getVolume()));
                    // start reports the player's duration cast to float together with its current
                    // volume.
                    adSession.start((float) videoPlayer.getDuration(), videoPlayer.getVolume());
                    break;
                }
                case "firstQuartile": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'firstQuartile'");
                    adSession.firstQuartile();
                    break;
                }
                case "midpoint": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'midpoint'");
                    adSession.midpoint();
                    break;
                }
                case "thirdQuartile": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'thirdQuartile'");
                    adSession.thirdQuartile();
                    break;
                }
                case "skip": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'skip'");
                    adSession.skipped();
                    break;
                }
                // Mute and unmute both become one volumeChange call that carries the player's
                // current volume.
                case "mute":
                case "unmute": {
                    Log.i("io.display.sdk.ads", "OM triggering video event 'volume change' with value " + String.valueOf(videoPlayer.getVolume()));
                    adSession.volumeChange(videoPlayer.getVolume());
                    break;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("io.display.sdk.ads", e.getLocalizedMessage());
        }
    }

    /**
     * Does nothing when the Open Measurement SDK is already active. On failure, partner and scriptContent keep their
     * previous values. An IllegalArgumentException is printed and leaves activated unchanged.
     */
    public void activate(Context context) {
        try {
            if (!Omid.isActive()) {
                // Activates against the SDK's own reported version and passes the application
                // context rather than the given context.
                activated = Omid.activateWithOmidApiVersion(Omid.getVersion(), context.getApplicationContext());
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
     * Creates and starts an HTML session for an ad shown in webView, or returns null if OM is not
     * activated. When adView is given, it is added as a friendly obstruction, so it is not counted
     * as covering the ad.
     */
    public AdSession startSession(WebView webView, View adView) {
        if (!activated) {
            Log.i("io.display.sdk.ads", "Open Measurement SDK is not activated");
            return null;
        }
        AdSessionContext context = createContext(webView);

        // Impressions are owned natively and there is no video events owner, since this session
        // sends no video events; false turns off verification script isolation.
        AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE,
                null,
                false);

        AdSession adSession = AdSession.createAdSession(config, context);

        adSession.registerAdView(webView);
        if (adView != null) {
            adSession.addFriendlyObstruction(adView);
        }

        adSession.start();
        Log.i("io.display.sdk.ads", "OM session start");
        return adSession;
    }

    private AdSessionContext createContext(WebView webView) {
        // The HTML session is created with empty custom reference data.
        String customReferenceData = "";
        return AdSessionContext.createHtmlAdSessionContext(partner, webView, customReferenceData);
    }

    /**
     * Inserts the loaded OM script into the ad HTML; scriptContent is null until activate
     * succeeds.
     */
    public String injectScript(String htmlData) {
        return ScriptInjector.injectScriptContentIntoHtml(scriptContent, htmlData);
    }

    /**
     * Builds a native video session from JSON verification entries and registers the player view
     * with it. Returns null when OM is not activated or when the SDK rejects the configuration.
     * The session is returned without start having been called.
     */
    public AdSession startVideoSession(View videoPlayer, JSONArray resources) {
        if (!activated) {
            Log.i("io.display.sdk.ads", "Open Measurement SDK is not activated");
            return null;
        }
        List<VerificationScriptResource> verificationResources = new ArrayList<>();
        // Each entry supplies vendorKey, url and params. An entry with a malformed url, or one the
        // SDK rejects, is logged and skipped, so the session may end up with fewer resources or
        // none.
        for (int i = 0; i < resources.length(); i++) {
            try {
                String vendorKey = resources.optJSONObject(i).optString("vendorKey");
                URL resourceUrl = new URL(resources.optJSONObject(i).optString("url"));
                String params = resources.optJSONObject(i).optString("params");
                verificationResources.add(
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(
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
        AdSession adSession = null;
        try {

            // Both impressions and video events are owned natively in this session.
            AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE,
                    Owner.NATIVE,
                    false);

            // The verification scripts go in with the partner and the loaded OM script, and the
            // reference data is empty.
            AdSessionContext context = AdSessionContext.createNativeAdSessionContext(partner, scriptContent, verificationResources, "");
            adSession = AdSession.createAdSession(config, context);
            adSession.registerAdView(videoPlayer);
            Log.i("io.display.sdk.ads", "OM creating video ad session");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Stays null if creating the configuration, context or session threw.
        return adSession;
    }

    /**
     * Fires one impression on the given session. A null session, such as the one returned when OM
     * is not active, is ignored. SDK argument and state errors are only printed.
     */
    public void sendImpression(AdSession adSession) {
        if (adSession == null) {
            return;
        }
        try {
            AdEvents impressionEvent = AdEvents.createAdEvents(adSession);
            impressionEvent.impressionOccurred();
            Log.i("io.display.sdk.ads", "OM impression");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
