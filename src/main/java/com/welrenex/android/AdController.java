/*
 * Wraps one ad placement from creation to display. The constructor builds an AdManager and
 * AdInstance, queues the instance, attaches the activity and asks the engine for an ad. isReady
 * asks the engine whether that instance has loaded, and show registers it with AdSessionManager
 * and starts InterstitialActivity with the registration id. detach clears the current activity
 * from every static holder and then calls destroy, which preloads again only if nothing was shown.
 * The static onAttached and onDetached write or clear the activity in each holder, each step
 * guarded on its own, and then notify the engine if one exists.
 */
package com.welrenex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrenex.activities.InterstitialActivity;
import com.ironsource.mediationsdk.IronSource;

import ad.engine.AdEngineImpl;
import app.request.PlacementConfig;
import welrenex.ActivityAnchor;
import welrenex.ActivityBinder;
import welrenex.ActivityBinding;
import welrenex.ActivityBridge;
import welrenex.ActivityHandle;
import welrenex.ActivityHolder;
import welrenex.ActivityKeeper;
import welrenex.ActivityLink;
import welrenex.ActivityPointer;
import welrenex.ActivityReference;
import welrenex.ActivityRegistry;
import welrenex.ActivityRelay;
import welrenex.ActivitySlot;
import welrenex.ActivityStore;
import welrenex.ActivityTracker;
import welrenex.ActivityWatcher;
import welrenex.AdEngine;
import welrenex.AdException;
import welrenex.AdInstance;
import welrenex.AdListenerAdapter;
import welrenex.AdLoad;
import welrenex.AdManager;
import welrenex.AdRequest2;
import welrenex.AdSessionManager;
import welrenex.DirectProvider;
import welrenex.HostedProvider;
import welrenex.LinkedRequestQueue;
import welrenex.LogFactory;
import welrenex.Logger;
import welrenex.RequestQueue;
import welrenex.SdkGuard;
import welrenex.ThreadPools;

import java.util.Map;

public class AdController {
    /**
     * Static so the static onAttached and onDetached can log through it as well.
     */
    public static final Logger logger = LogFactory.getLogger(AdController.class);
    public Context appContext;
    public Activity activity;
    public AdEventListener2 listener;
    public String placementId;
    public AdInstance adInstance;
    public AdManager manager;
    /**
     * Set by show just before the interstitial is launched; destroy reads it to decide whether to
     * preload again.
     */
    public boolean shown;

    /**
     * Every step sits in one try, so an exception is only logged and leaves later fields unset;
     * for example, if SdkGuard.check throws, adInstance stays null and destroy will skip
     * preloading.
     */
    public AdController(Context context, String placementId,
                        AdEventListener2 listener, Activity activity, Map<String, String> options,
                        Applicability applicability, ConsentState consentState, boolean autoLoad) {
        try {
            this.listener = listener;
            // The manager gets the application context, not the caller's context, and the shared
            // background executor.
            manager = new AdManager(context.getApplicationContext(), ThreadPools.getInstance().getBackgroundExecutor());
            AdEngineImpl.forManager(manager);
            this.appContext = context.getApplicationContext();
            this.placementId = placementId;

            // Runs after manager is assigned but before adInstance exists, so a failure here
            // leaves a manager with no instance.
            SdkGuard.check();

            // create the ad instance
            RequestQueue<AdRequest2> requestQueue = new LinkedRequestQueue<AdRequest2>();

            adInstance = new AdInstance(manager, context, placementId,
                    new AdListenerAdapter(listener, requestQueue), options, applicability, consentState,
                    ThreadPools.getInstance().getAdExecutor());

            // With autoLoad, loading starts before the instance is queued and before requestAd is
            // called.
            if (autoLoad) {
                adInstance.startLoading();
            }

            // A failed push is only logged; construction still goes on to attach and request the
            // ad.
            try {
                requestQueue.push(adInstance);
            } catch (AdException e) {
                logger.error("ERROR", e);
            }

            // A null activity makes this a no-op inside onAttached, but the ad is still requested
            // below.
            this.attach(activity);
            // The request is made last, after the activity has been published to the holders.
            AdEngineImpl.forManager(manager).requestAd(adInstance);
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }

    /**
     * this attaches the ad to the activity.
     * 
     * @param activity
     *            the activity to attach this ad to.
     */
    public void attach(Activity activity) {
        try {
            onAttached(activity);
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }

    /**
     * tells whether the ad is ready to be shown.
     * 
     * @return true if it can be shown.
     */
    public boolean isReady() {
        // Returns false both when the engine reports the ad not loaded and when the check throws.
        try {
            return AdEngineImpl.forManager(manager).isAdLoaded(adInstance);
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
        return false;
    }

    /**
     * this detaches the ad from the current activity.
     */
    public void detach() {
        // Static holders are cleared first, then this controller's field, and only then destroy,
        // which may start a new preload.
        try {
            onDetached();
            logger.debug("onDetached");
            activity = null;
            destroy();
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }

    /**
     * show an ad.
     */
    public void show() {
        try {
            // If the guard throws, the exception is logged and nothing is shown; if the ad is not
            // ready, show does nothing and shown stays false.
            SdkGuard.check();
            if (isReady()) {
                // Set before the activity is started, so even if startActivity throws, destroy
                // will no longer preload this instance.
                shown = true;
                boolean canOpenNewActivity = true;
                // Only this integer id crosses to InterstitialActivity, as the "LOADED_AD" extra,
                // not the instance or listener themselves.
                int id = AdSessionManager.register(adInstance, listener);
                AdLoad p = adInstance.getResult().getAdLoad();
                // Example: a PlacementConfig whose provider is a DirectProvider makes
                // canOpenNewActivity false, so the intent carries only FLAG_ACTIVITY_NEW_TASK; any
                // other load also gets the exclude-from-recents and no-history flags.
                if (p instanceof PlacementConfig) {
                    if ((((PlacementConfig) p).getProvider() instanceof DirectProvider) || (((PlacementConfig) p).getProvider() instanceof HostedProvider)) {
                        canOpenNewActivity = false;
                    }
                }

                Intent intent = new Intent(appContext, InterstitialActivity.class);
                intent.putExtra("LOADED_AD", id);
                // Needed because the activity is started from the application context rather than
                // from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (canOpenNewActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                appContext.startActivity(intent);
            }
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }

    public void destroy() {
        try {
            try {
                // Preloads only an instance that exists and was never shown.
                if (!shown && adInstance!=null) {
                    AdEngineImpl.forManager(manager).preloadAd(adInstance);
                }
            } catch (Throwable e) {
                // The Throwable is not passed to the logger, so only the fixed message is
                // recorded.
                logger.warn("ERROR");
            }
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }

    /**
     * Each holder is set in its own try catching Throwable, so a failure in one does not skip the
     * rest or the engine notification.
     */
    public static void onAttached(Activity activity) {
        try {
            // Returns before touching any holder, so a null activity leaves earlier values in
            // place and the engine is not notified.
            if (activity == null) {
                return;
            }
            logger.debug("attaching");
            try {
                ActivityHolder.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityBinder.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityRegistry.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivitySlot.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityAnchor.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityLink.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityTracker.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityWatcher.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
               ActivityReference.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                // The activity is also passed to IronSource.onResume within the same sequence.
                IronSource.onResume(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityKeeper.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityHandle.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityPointer.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityStore.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityBridge.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityRelay.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityBinding.setActivity(activity);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            // The engine may be absent, in which case only the holders are updated; it is notified
            // last, after every holder has been set.
            AdEngine eng = AdEngineImpl.getInstance(null);
            if (eng != null) {
                eng.onActivityAttached();
            }
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }

    /**
     * Sets each holder to null; unlike onAttached there is no IronSource call here.
     */
    public static void onDetached() {
        try {
            logger.debug("onDetached");
            try {
                ActivityHolder.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityBinder.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityRegistry.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivitySlot.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityAnchor.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityLink.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityTracker.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityWatcher.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityReference.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityKeeper.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityHandle.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityStore.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityPointer.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityBridge.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityRelay.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            try {
                ActivityBinding.setActivity(null);
            } catch (Throwable e) {
                logger.warn("ERROR");
            }
            // Notified only after every holder has been cleared.
            AdEngine eng = AdEngineImpl.getInstance(null);
            if (eng != null) {
                eng.onActivityDetached();
            }
        } catch (Exception ex) {
            logger.error("ERROR", ex);
        }
    }
}
