/*
 * Drives one native ad placement: it builds an AdManager and a PlacementLoader and pushes the
 * loader onto a request queue. The host then requests, shows and releases the ad through the
 * engine. Every method reaches the loader, so if construction failed before it was set, most calls
 * log and return null or false. The started, released and ready flags order the lifecycle:
 * register requests once, show presents only a loaded ad, and unregister preloads only if nothing
 * was shown. buildAdInfo maps whichever adapter loaded into a NativeAdInfo, and buildAdHolder
 * bundles it with the loader's view.
 */
package com.welrenex.android.nativead;

import android.app.Activity;
import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.flurry.android.ads.FlurryAdNative;
import com.inmobi.ads.InMobiNative;
import com.welrenex.android.AdController;
import com.welrenex.android.AdEventListener2;
import com.welrenex.android.Applicability;
import com.welrenex.android.ConsentState;
import com.welrenex.android.mediation.nativeads.admob.AdmobNativeAdapter;
import com.welrenex.android.mediation.nativeads.applovin.AppLovinNativeAdapter;
import com.welrenex.android.mediation.nativeads.flurry.FlurryNativeAdapter;
import com.welrenex.android.mediation.nativeads.inmobi.InMobiNativeAdapter;
import com.welrenex.android.mediation.nativeads.mopub.MoPubNativeAdapter;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

import ad.engine.AdEngineImpl;
import app.request.PlacementConfig;

import welrenex.AdException;
import welrenex.AdLoad;
import welrenex.AdManager;
import welrenex.AdRequest2;
import welrenex.Adapter;
import welrenex.ArrayRequestQueue;
import welrenex.Bootstrap;
import welrenex.CallbackBridge;
import welrenex.DeferredShowTask;
import welrenex.ExecutorWrapper;
import welrenex.AppLovinClickAction;
import welrenex.AppLovinImpressionTask;
import welrenex.AppLovinPrivacyAction;
import welrenex.FlurryClickAction;
import welrenex.FlurryPrivacyAction;
import welrenex.GenericClickAction;
import welrenex.GenericImpressionTask;
import welrenex.GenericPrivacyAction;
import welrenex.InMobiClickAction;
import welrenex.InMobiPrivacyAction;
import welrenex.LoadedAd;
import welrenex.LogFactory;
import welrenex.Logger;
import welrenex.MintegralAdapter;
import welrenex.MintegralClickAction;
import welrenex.MintegralNativeAdapter;
import welrenex.MintegralPrivacyAction;
import welrenex.MoPubStaticClickAction;
import welrenex.MoPubStaticPrivacyAction;
import welrenex.MoPubVideoClickAction;
import welrenex.MoPubVideoPrivacyAction;
import welrenex.NativeAdTracker;
import welrenex.PlacementLoader;
import welrenex.RequestQueue;
import welrenex.ThreadPools;
import welrenex.TrackerCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class NativeAdController {
	
	public static final Logger log = LogFactory.getLogger(NativeAdController.class);

	public PlacementLoader loader;
	public AdEventListener2 listener;
	public AdManager adManager;
	public Activity activity;
	/**
	 * Runnables run by runCleanupTasks; the list stays null until addCleanupTask first adds one.
	 */
	public ArrayList<Runnable> cleanupTasks;
	/**
	 * Set by show once presentation starts; while it is false, unregister queues a fresh preload.
	 */
	public boolean started;
	/**
	 * Set on the first register call and never cleared here, so register sends its request at most
	 * once per controller.
	 */
	public boolean released;
	/**
	 * Cleared by register; when it is true, the wrapping listener defers onAdShown to its own
	 * thread.
	 */
	public boolean ready;
	public String placementId;
	public ViewIds viewIds;
	public Context appContext;
	public ExecutorWrapper executor;

	/**
	 * Activity-based setup: the AdManager gets the view IDs, and the activity is attached at the
	 * end. Any exception is logged and swallowed, leaving later fields null, so the caller gets a
	 * partly built controller rather than an error.
	 */
	public NativeAdController(Activity activity, String placementId,
			AdEventListener2 listener, Map<String, String> options,
			ViewIds ids, Runnable readyCallback) {

		try {
			// The listener is wrapped first so the CallbackBridge below receives the wrapper, not
			// the caller's listener.
			this.listener = new ForwardingListener(listener);
			executor = ThreadPools.getInstance().getExecutor();
			viewIds = ids;
			adManager = new AdManager(activity.getApplicationContext(),
					executor, ids);
			AdEngineImpl.getInstance(adManager);
			appContext = activity.getApplicationContext();
			this.placementId = placementId;
			Bootstrap.init();
			RequestQueue<AdRequest2> rq = new ArrayRequestQueue<AdRequest2>();
			loader = new PlacementLoader(adManager, appContext, placementId,
					new CallbackBridge(this.listener, rq), options, ids,
					readyCallback);
			// A failed push is only logged; the constructor goes on and still attaches the
			// activity.
			try {
				rq.push(loader);
			} catch (AdException e) {
				
				log.error("ERROR", e);
			}
			attachActivity(activity);
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	/**
	 * Context-based variant for template view IDs: the AdManager is built without view IDs and no
	 * activity is attached. Exceptions are logged and swallowed, as in the other constructor.
	 */
	public NativeAdController(Context appContext, String placementId,
			AdEventListener2 listener, Map<String, String> options,
			TemplateViewIds ids, Runnable readyCallback, boolean isTemplate) {
		try {
			this.listener = new ForwardingListener(listener);
			executor = ThreadPools.getInstance().getExecutor();
			viewIds = ids;
			adManager = new AdManager(appContext.getApplicationContext(),
					executor);
			AdEngineImpl.getInstance(adManager);
			this.appContext = appContext.getApplicationContext();
			this.placementId = placementId;
			Bootstrap.init();
			RequestQueue<AdRequest2> rq = new ArrayRequestQueue<AdRequest2>();
			loader = new PlacementLoader(adManager, this.appContext,
					placementId, new CallbackBridge(this.listener, rq),
					options, ids, readyCallback);
			try {
				rq.push(loader);
			} catch (AdException e) {
				
				log.error("ERROR", e);
			}
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	/**
	 * Passes every event straight to the caller's listener except onAdShown, which depends on the
	 * outer ready flag. Each wrapper owns one single-thread executor, so deferred show events run
	 * in order and off the calling thread.
	 */
	public class ForwardingListener implements AdEventListener2 {
		
		public final AdEventListener2 delegate;
		public final Executor executor = Executors
				.newSingleThreadExecutor();

		public ForwardingListener(AdEventListener2 delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onFocusChanged(boolean hasFocus) {
			delegate.onFocusChanged(hasFocus);
		}

		@Override
		public void onAdReady() {
			delegate.onAdReady();
		}

		@Override
		public void onAdClicked() {
			delegate.onAdClicked();
		}

		@Override
		public void onAdShown() {
			// Reads the enclosing controller's ready field at the moment the event arrives.
			if (ready) {
				executor.execute(new DeferredShowTask(this));
			} else {
				delegate.onAdShown();
			}
		}

		@Override
		public void onAdClosed() {
			delegate.onAdClosed();
		}

		@Override
		public void onAdFailed() {
			delegate.onAdFailed();
		}

		@Override
		public void onAdExpired() {
			delegate.onAdExpired();
		}
	}

	/**
	 * A null activity is ignored and the previous one stays in place. The field is set only after
	 * AdController.onAttached returns without throwing.
	 */
	public void attachActivity(Activity activity) {
		if (activity != null) {
			try {
				log.info("attaching");
				AdController.onAttached(activity);
				this.activity = activity;
			} catch (Exception e) {
				log.error("ERROR", e);
			}
		}
	}

	/**
	 * Hands the consent applicability and state to the loader; failures, including a null loader,
	 * are only logged.
	 */
	public void forwardEvent(Applicability applicable, ConsentState consent) {
		try {
			loader.applyConsent(applicable, consent);
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	public final void addCleanupTask(Runnable r) {
		// The list is created on first use. Duplicates are kept, and buildAdInfo replaces the
		// list's tasks on every call for AppLovin and generic ads.
		try {
			if (cleanupTasks == null) {
				cleanupTasks = new ArrayList<Runnable>();
			}
			cleanupTasks.add(r);
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	public void updateOptions(Map<String, String> options) {
		try {
			// As with consent, any failure here, including a null loader, is only logged.
			loader.updateOptions(options);
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	/**
	 * Builds display fields for the current load by checking the adapter type in this order:
	 * Mintegral, InMobi, AppLovin, MoPub, Flurry, then a fallback driven by the property map. It
	 * returns null when there is no request, when the load is not a PlacementConfig, or when any
	 * step throws.
	 */
	public final NativeAdInfo buildAdInfo() {
		try {
			if (loader.getRequest() != null) {
				AdLoad load = loader.getRequest().getLoad();
				if (load instanceof PlacementConfig) {
					PlacementConfig pc = (PlacementConfig) load;
					Adapter adapter = pc.getProvider();
					if (adapter instanceof MintegralNativeAdapter) {
						// The type check is on MintegralNativeAdapter but the ad is read through
						// MintegralAdapter. Title, text, click URL, icon and main image come from
						// getAd; the CTA label and privacy link are fixed.
						MintegralAdapter mAdapter = (MintegralAdapter) adapter;
						return new NativeAdInfo(mAdapter.getAd().getTitle(),
								mAdapter.getAd().getText(), mAdapter.getAd()
										.getClickUrl(), "Click", mAdapter
										.getAd().getIconUrl(), mAdapter.getAd()
										.getMainImageUrl(), null,
										"https://www.mintegral.com/en/privacy",
										new MintegralClickAction(this),
										new MintegralPrivacyAction(this),
										false);
					} else if (adapter instanceof InMobiNativeAdapter) {
						InMobiNativeAdapter iAdapter = (InMobiNativeAdapter) adapter;
						InMobiNative imn = iAdapter.getNativeAd();
						// The icon URL fills both the icon and main image slots; the privacy URL
						// is empty and video is false.
						String img = imn.getAdIconUrl();
						return new NativeAdInfo(imn.getAdTitle(),
								imn.getAdDescription(),
								imn.getAdLandingPageUrl(),
								imn.getAdCtaText(),
								imn.getAdIconUrl(), img, null,
								"", new InMobiClickAction
								(this,imn), new InMobiPrivacyAction(
										this), false);
					} else if (adapter instanceof
							AppLovinNativeAdapter) {
						AppLovinNativeAdapter daAdapter =
								(AppLovinNativeAdapter) adapter;
						AppLovinNativeAd ad = daAdapter.getNativeAd();
						String img = ad.getImageUrl();
						log.info("AppLovin " +
								"imageURL = "+img);
						log.info("AppLovin " +
								"getIconUrl = "+ad.getIconUrl());
						log.info("AppLovin " +
								"getVideoUrl = "+ad.getVideoUrl());
						log.info("AppLovin " +
								"getCtaText = "+ad.getCtaText());
						log.info("AppLovin " +
								"getDescriptionText = "+ad
								.getDescriptionText());
						log.info("AppLovin " +
								"getTitle = "+ad.getTitle());
						log.info("AppLovin " +
								"getZoneId = "+ad.getZoneId());
						log.info("AppLovin " +
								"getCaptionText = "+ad
								.getCaptionText());
						// hasVideo is true only for a non-null, non-empty video URL, so an empty
						// string counts as no video.
						NativeAdInfo result = new NativeAdInfo(
								ad.getTitle(), 
								ad.getDescriptionText(),
								ad.getClickUrl(), 
								ad.getCtaText(), 
								ad.getIconUrl(), 
								img, 
								null, 
								"", 
								new AppLovinClickAction(this, ad), 
								new AppLovinPrivacyAction
								(this), 
								ad.getVideoUrl() != null && 
								!ad.getVideoUrl().isEmpty());
						
						// Clearing first leaves exactly one impression task after this branch, so
						// repeated calls never hold more than the latest one.
						if (cleanupTasks != null) {
							cleanupTasks.clear();
						}
						addCleanupTask(new AppLovinImpressionTask(this, ad));
						
						return result;
					}
					else if (adapter instanceof MoPubNativeAdapter) {
						MoPubNativeAdapter mpAdapter = (MoPubNativeAdapter) adapter;
						NativeAd ad = mpAdapter.getNativeAd();
						// A base ad that is not a VideoNativeAd is cast to StaticNativeAd; any
						// other type throws ClassCastException, which the outer catch turns into a
						// null result.
						if(ad.getBaseNativeAd() instanceof VideoNativeAd) {
							VideoNativeAd vad = (VideoNativeAd) ad.getBaseNativeAd();
							return new NativeAdInfo(vad.getTitle(), vad.getText(), 
									vad.getClickDestinationUrl(), vad.getCallToAction(), 
									vad.getIconImageUrl(), vad.getMainImageUrl(), 
									vad.getPrivacyInformationIconImageUrl(),
									vad.getPrivacyInformationIconClickThroughUrl(),
									new MoPubVideoClickAction(this, vad),
									new MoPubVideoPrivacyAction(this, vad),
									true);
						} else {
							StaticNativeAd sad = (StaticNativeAd) ad.getBaseNativeAd();
							return new NativeAdInfo(sad.getTitle(), sad.getText(), 
									sad.getClickDestinationUrl(), sad.getCallToAction(), 
									sad.getIconImageUrl(), sad.getMainImageUrl(), 
									sad.getPrivacyInformationIconImageUrl(),
									sad.getPrivacyInformationIconClickThroughUrl(),
									new MoPubStaticClickAction(this),
									new MoPubStaticPrivacyAction(this, sad),
									false);
						}
					} else if (adapter instanceof FlurryNativeAdapter) {
						FlurryNativeAdapter flAdapter = (FlurryNativeAdapter) adapter;
						FlurryAdNative fan = flAdapter.getNativeAd();
						// The secOrigImg asset supplies both the icon and the main image; the
						// click URL and privacy URL are empty and the CTA label is fixed.
						String img = fan.getAsset("secOrigImg").getValue();
						return new NativeAdInfo(fan.getAsset("headline").getValue(), 
								fan.getAsset("summary").getValue(), 
								"", 
								"Click", 
								fan.getAsset("secOrigImg").getValue(), 
								img, 
								null, 
								"", 
								new FlurryClickAction(this),
								new FlurryPrivacyAction(this),
								false);
					} else {
						// Fallback for any other adapter: every display field is read from its
						// properties by a fixed key.
						String nativeTitleProperty = adapter.getProperties()
								.get("NATIVE_TITLE_PROPERTY");
						String nativeTextProperty = adapter.getProperties()
								.get("NATIVE_TEXT_PROPERTY");
						String nativeCallToActionProperty = adapter
								.getProperties().get(
														"NATIVE_CALL_TO_ACTION_PROPERTY"
													);
						String nativeCallToActionTextProperty = adapter
								.getProperties().get(
														"NATIVE_CALL_TO_ACTION_TEXT_PROPERTY"
													);
						String nativeIconUrlProperty = adapter.getProperties()
								.get("NATIVE_ICON_PROPERTY");
						String nativeBodyUrlProperty = adapter.getProperties()
								.get("MAIN_IMAGE_PROPERTY");
						String nativeInformationIconProperty = adapter
								.getProperties().get(
														"NATIVE_PRIVACY_ICON_PROPERTY"
													);
						String nativeInformationUrlProperty = adapter
								.getProperties().get(
														"NATIVE_PRIVACY_ACTION_PROPERTY"
													);
						// Taken now and handed to the tracker callback together with this
						// controller.
						long loadTime = System.currentTimeMillis();
						NativeAdTracker tracker = new NativeAdTracker(adapter
								.getProperties().asMap(), new TrackerCallback(
								this, loadTime));						
						// Missing title, text, link, CTA text and main image fall back to fixed
						// defaults; for example, with no NATIVE_TITLE_PROPERTY the title becomes
						// nativeTitle. Icon and privacy icon stay null when absent. The click and
						// privacy actions receive the raw values, so they can get null where the
						// info shows a default.
						NativeAdInfo result = new NativeAdInfo(
								nativeTitleProperty == null ? "nativeTitle"
										: nativeTitleProperty,
								nativeTextProperty == null ? "nativeText"
										: nativeTextProperty,
								nativeCallToActionProperty == null ? "http://www.google.com"
										: nativeCallToActionProperty,
								nativeCallToActionTextProperty == null ? "Follow Link"
										: nativeCallToActionTextProperty,
								nativeIconUrlProperty,
								nativeBodyUrlProperty == null ? ""
										: nativeBodyUrlProperty,
								nativeInformationIconProperty,
								nativeInformationUrlProperty == null ? "http://www.google.com"
										: nativeInformationUrlProperty,
								new GenericClickAction(this,
										nativeCallToActionProperty, adapter,
										tracker),
								new GenericPrivacyAction(this,
										nativeInformationUrlProperty),
								false);
						// As in the AppLovin branch, the list is reset so only this ad's
						// impression task remains.
						if (cleanupTasks != null) {
							cleanupTasks.clear();
						}
						addCleanupTask(new GenericImpressionTask(this, adapter,
								tracker));
						return result;
					}
				}
			}
		} catch (Exception e) {
			log.error("ERROR", e);
		}
		return null;
	}

	/**
	 * Returns the holder's adapter only when it is an AdMob native adapter. A null holder, or a
	 * holder with no ad, throws inside the try and also yields null.
	 */
	public static AdmobNativeAdapter getAdmobAd(NativeAdHolder holder) {
		try {
			Adapter adapter = holder.getAd().getProvider();
			if (adapter instanceof AdmobNativeAdapter) {
				return (AdmobNativeAdapter) adapter;
			} else {
				return null;
			}
		} catch (Exception e) {
			log.error("ERROR", e);
			return null;
		}
	}
	
	/**
	 * Same lookup for InMobi: null for any other adapter type or when the lookup throws.
	 */
	public static InMobiNativeAdapter getInMobiAd(NativeAdHolder holder) {
		try {
			Adapter adapter = holder.getAd().getProvider();
			if (adapter instanceof  InMobiNativeAdapter) {
				return (InMobiNativeAdapter) adapter;
			} else {
				return null;
			}
		} catch (Exception e) {
			log.error("ERROR", e);
			return null;
		}
	}
	
	/**
	 * Sends the loader back to the engine for a preload when no ad has been shown; once show has
	 * set started, this does nothing. Any Throwable is logged without its stack trace.
	 */
	public void unregister() {
		try {
			if (!started && loader != null) {
				AdEngineImpl.getInstance(adManager).preloadAd(loader);
			}
		} catch (Throwable t) {
			log.error("ERROR");
		}
	}

	/**
	 * Unlike the other methods, exceptions here, including those from a null loader, reach the
	 * caller.
	 */
	public void destroyLoader() {
		loader.destroy();
	}

	/**
	 * Runs tasks in insertion order without removing them, so a second call runs them again. The
	 * first task that throws stops the rest, because the catch sits outside the loop.
	 */
	public void runCleanupTasks() {
		try {
			if (cleanupTasks != null) {
				for (Runnable r : cleanupTasks) {
					r.run();
				}
			}
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	/**
	 * Pairs the loader's view with fresh ad info and the loaded PlacementConfig. The config is
	 * null when nothing is loaded or the load is another type, and the info may be null for the
	 * reasons given at buildAdInfo.
	 */
	public NativeAdHolder buildAdHolder() {
		try {
			PlacementConfig ad = null;
			LoadedAd lad = null;
			if ((lad = loader.loadedAd) != null && lad.getLoad() != null
					&& lad.getLoad() instanceof PlacementConfig) {
				ad = (PlacementConfig) lad.getLoad();
			}
			return new NativeAdHolder(loader.getView(), buildAdInfo(), ad);
		} catch (Exception e) {
			log.error("ERROR", e);
		}
		return null;
	}

	/**
	 * Returns false both when the engine reports no loaded ad and when the check throws.
	 */
	public boolean isRegistered() {
		try {
			return AdEngineImpl.getInstance(adManager).isAdLoaded(loader);
		} catch (Exception e) {
			log.error("ERROR", e);
		}
		return false;
	}

	/**
	 * Requests an ad only once, since released blocks repeat calls. ready is cleared and the
	 * loader marked inactive before the engine receives it.
	 */
	public void register() {
		try {
			if (!released) {
				ready = false;
				released = true;
				loader.setActive(false);
				AdEngineImpl.getInstance(adManager).requestAd(loader);
			}
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	/**
	 * Notifies AdController and drops the activity reference, then preloads again through
	 * unregister if nothing was shown.
	 */
	public void detachActivity() {
		try {
			log.info("onDetached");
			AdController.onDetached();
			activity = null;
			unregister();
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}

	/**
	 * Presents an ad only when the engine reports one as loaded, setting started first so a later
	 * unregister no longer preloads. The engine is fetched with a new AdManager built from the app
	 * context and executor, not with the adManager field.
	 */
	public void show() {
		try {
			Bootstrap.init();
			if (isRegistered()) {
				started = true;
				AdEngineImpl
						.getInstance(new AdManager(appContext, executor))
						.presentAd(loader);
			}
		} catch (Exception e) {
			log.error("ERROR", e);
		}
	}
}
