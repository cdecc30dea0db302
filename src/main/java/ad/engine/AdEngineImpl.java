/*
 * Ad engine that builds one shared instance from a property store, rate-limits ad requests, and
 * loads and presents ads. getInstance returns an AdEngineImpl, a ClearingAdEngine when a stored
 * wipe flag is set, or an ErrorAdEngine when startup throws. requestAd records each accepted
 * request's time and hands it to a background RequestCheckTask. loadAdInternal presents an already
 * loaded ad, or builds a LoadedAd around a DetachableRequest with a listener chosen by ad type.
 * presentAd and SessionAdCallback.onAdCached choose a task by the class of the ad's AdLoad and
 * post it to the callback executor.
 */
package ad.engine;

import app.request.PlacementConfig;

import com.welrenex.android.Applicability;
import com.welrenex.android.ConsentState;

import welrenex.AdEngine;
import welrenex.AdEventHandler2;
import welrenex.AdException;
import welrenex.AdLoadHelper;
import welrenex.AdLoad;
import welrenex.AdLoaderManager;
import welrenex.AdRequest2;
import welrenex.AdSession;
import welrenex.AdSessionInfo;
import welrenex.AdType;
import welrenex.ClearingAdEngine;
import welrenex.DataCleaner;
import welrenex.ErrorAdEngine;
import welrenex.ExecutorWrapper;
import welrenex.InterstitialCallback;
import welrenex.LoadedAd;
import welrenex.Logger;
import welrenex.LogFactory;
import welrenex.PresentAdTask;
import welrenex.PresentFallbackTask;
import welrenex.PresentLoadTask;
import welrenex.PropertyBag;
import welrenex.PropertyStore;
import welrenex.PreloadTask;
import welrenex.RequestCheckTask;
import welrenex.RequestTracker;
import welrenex.SessionDetector;
import welrenex.SessionFallbackTask;
import welrenex.SessionLoadTask;
import welrenex.SessionLoadedTask;
import welrenex.SessionNotLoadedTask;
import welrenex.SessionPresentTask;
import welrenex.SessionTrackTask;
import welrenex.StartupHelper;
import welrenex.StaticAdLoad;
import welrenex.ThreadPools;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdEngineImpl implements AdEngine
{
	
	public static final Logger log = LogFactory.getLogger(AdEngineImpl.class);
	/**
	 * Set by getInstance and shared by all callers; stays null when getInstance is only ever
	 * called with a null store.
	 */
	public static AdEngine instance;
	public final PropertyStore storage;
	/**
	 * Five-thread pool created by this engine and shared by the loader manager and every
	 * AdSessionInfo built in loadAdInternal.
	 */
	public final ExecutorWrapper fixedPool;
	public final AdLoaderManager loader;
	public final ExecutorService callbackExecutor;
	public final ExecutorWrapper backgroundExecutor;
	
	
	public static Logger getLogger() {
		return log;
	}
	
	/**
	 * Start times of accepted requests, newest at the head and oldest at the tail; every access
	 * holds the list's own lock.
	 */
	public static final LinkedList<Long> requestTimes = new LinkedList<Long>();
	
	public AdEngineImpl(final PropertyStore storage)
	{
		this.storage = storage;
		fixedPool = new ExecutorWrapper(Executors.newFixedThreadPool(5));
		loader = new AdLoaderManager(storage, fixedPool);
		callbackExecutor = ThreadPools.getInstance().getCallbackExecutor();
		backgroundExecutor = ThreadPools.getInstance().getBackgroundExecutor();
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls create only one engine; once instance
	 * is set, later calls skip the try body and return it.
	 */
	public synchronized static AdEngine getInstance(final PropertyStore storage)
	{
		PropertyBag props = null;
		try
		{
			if (instance == null)
			{
				if (storage != null)
				{
					props = storage.getProperties("ad-engine-props");
					// The wipe flag is cleared before the ClearingAdEngine is returned, so the
					// next start builds a normal engine unless the flag is set again; DataCleaner
					// meanwhile runs on its own thread.
					if (props.getBoolean("deleteEverything", false))
					{
						props.putBoolean("deleteEverything", false);
						instance = new ClearingAdEngine();
						Thread cleaner = new Thread(new DataCleaner(storage));
						cleaner.start();
					}
					else
					{
						instance = new AdEngineImpl(storage);
					}
				}
			}
		}
		catch (final Exception e)
		{
			// A failed start marks the stored data for clearing on the next start.
			if (props != null)
			{
				props.putBoolean("deleteEverything", true);
			}
			// props is still null when getProperties itself threw, so no flag is written then; the
			// error engine is kept for later calls because instance is no longer null.
			instance = new ErrorAdEngine();
			log.error("ERROR", e);
			
		}
		return instance;
	}
	
	@Override
	public void pause()
	{
		// Loader exceptions are logged and swallowed, so pausing never throws to the caller;
		// resume follows the same rule.
		try
		{
			loader.pause();
		}
		catch (final Exception e)
		{
			log.error("ERROR", e);
		}
		
	}
	
	/**
	 * Synchronized on the engine, sharing its lock with isAdLoaded and loadAdInternal, which calls
	 * this while already holding it.
	 */
	@Override
	public synchronized void presentAd(final AdRequest2 request)
	{
		LoadedAd ad = null;
		try
		{
			log.debug("presenting if loaded");
			ad = request.getAd();
			log.debug("presenting loader " + ad);
			// A missing or not-yet-loaded ad ends the call quietly, with no callback to the
			// request.
			if (ad == null || !ad.isLoaded())
			{
				return;
			}
			log.debug("presenting loader " + ad.isLoaded());
		}
		catch (final Exception e)
		{
			log.error("ERROR", e);
			return;
		}
		try
		{
			// The session is looked up by ad unit id and resumed before anything is registered on
			// it.
			final AdSession session = loader.getSession(request.getAdUnitId());
			session.resume();
            final AdLoad adLoad = ad.getAdLoad();
            log.debug("adload: "+adLoad);
            log.debug("adloadclass: "+adLoad.getClass());
			// For a PlacementConfig the handler id and a presentation with the SDK version and
			// build number are registered synchronously, before the present task is queued.
			if (adLoad instanceof PlacementConfig)
			{
				final PlacementConfig inner = (PlacementConfig) adLoad;
				session.registerPlacement(inner.getHandler().getId(), request.getRequestInfo());
				session.registerPresentation(inner.getHandler(), inner.getPriority(),
						request.getRequestInfo(), AdConfig.getSdkVersion(), AdConfig.getBuildNumber());
				callbackExecutor.execute(new PresentAdTask(this, request, inner));
			}
            else if (adLoad instanceof StaticAdLoad)
            {
                callbackExecutor.execute(new PresentLoadTask(this, request, adLoad));
            }
			else {
				callbackExecutor.execute(new PresentFallbackTask(this, request));
			}
			// Clears the session callback in every branch once the task is queued.
			session.setCallback(null);
		}
		catch (final Throwable e)
		{
			// Throwable is caught so no error leaves this method; the logging is wrapped so a
			// failure while building the message falls back to plain logging.
			try {
				log.error("ERROR: " + e.getMessage(), e);
			} catch (Exception ex) {
				log.error("ERROR", ex);
			}
		}
	}

	
	@Override
	public void resume()
	{
		try
		{
			loader.resume();
		}
		catch (final Exception e)
		{
			log.error("ERROR", e);
		}
		
	}
	
	@Override
	public void requestAd(final AdRequest2 ax)
	{
		// Every call is tracked, including ones the rate limit then rejects.
		RequestTracker.getInstance().track(ax.getAdUnitId());
		try
		{
			// Drops the request when 20 or more were made in the last ten seconds.
			synchronized (requestTimes)
			{
				final long fiveAgo = System.currentTimeMillis() - 10000;
				// Entries older than the cutoff are dropped from the tail, where the oldest sit;
				// e.g. at 30000 ms, entries before 20000 ms are removed.
				while (requestTimes.size() > 0 && requestTimes.peekLast() < fiveAgo)
				{
					requestTimes.pollLast();
				}
				
				// A rejected request gets onAdDismissed and is not recorded, so rejections don't
				// extend the window.
				if (requestTimes.size() >= 20)
				{
					ax.onAdDismissed();
					log.debug("requestStack Too big " + requestTimes.size());
					return;
				}
				requestTimes.addFirst(System.currentTimeMillis());
			}
			
			log.debug("request check good");
			
			// The check runs on the background executor after the lock on requestTimes is
			// released.
			backgroundExecutor.execute(new RequestCheckTask(this, ax));
			
		}
		catch (final Exception e)
		{
			log.error("ERROR", e);
		}
		
	}

	/**
	 * Returns false for a missing ad, an unloaded ad or any exception while reading it.
	 */
	@Override
	public synchronized boolean isAdLoaded(final AdRequest2 request)
	{
		try
		{
			LoadedAd ad = null;
			ad = request.getAd();
			return (ad != null && ad.isLoaded());
		}
		catch (final Exception e)
		{
			log.error("ERROR", e);
			return false;
		}
	}
	
	@Override
	public void preloadAd(final AdRequest2 request)
	{
		try
		{
			final LoadedAd ad = request.getAd();
			// Nothing is queued or flagged when the request has no ad yet.
			if (ad != null)
			{
				callbackExecutor.execute(new PreloadTask(this, request));
				ad.setPreloaded(true);
			}
		}
		catch (final Exception e)
		{
			log.error("ERROR", e);
		}
		
	}
	
	/**
	 * Banner listener created in loadAdInternal; as an inner class it posts its tasks to the
	 * engine's callback executor.
	 */
	public class SessionAdCallback implements LoadedAd.LoadedAdListener
	{
		public final AdSession session;
		public final AdRequest2 request;
		public final PropertyStore storage;
		public final AdSessionInfo sessionInfo;
		
		public SessionAdCallback(final PropertyStore storage,
				final AdSessionInfo sessionInfo, final AdRequest2 request, final AdSession session)
		{
			this.session = session;
			this.request = request;
			this.storage = storage;
			this.sessionInfo = sessionInfo;
		}
		
		@Override
		public void onAdCached()
		{
			AdEngineImpl.getLogger().debug("ad cached");
			final SessionDetector detector = new SessionDetector(storage, sessionInfo);
			LoadedAd ad = request.getAd();
			// Returns before the session callback is cleared when the request has no ad.
			if (ad == null)
				return;
			AdEngineImpl.getLogger().debug("request " + ad);
			// A detected session mirrors presentAd's dispatch by AdLoad class, but a
			// PlacementConfig also queues a SessionTrackTask before registering.
			if (detector.detect(request.getRequestInfo()) instanceof SessionDetector.SessionDetected)
			{
				AdEngineImpl.getLogger().debug("session detected");
                final AdLoad adLoad = ad.getAdLoad();
                AdEngineImpl.getLogger().debug("adload: "+adLoad);
                AdEngineImpl.getLogger().debug("adloadclass: "+adLoad.getClass());
				if (adLoad instanceof PlacementConfig)
				{

					callbackExecutor.execute(new SessionTrackTask(this));
					final PlacementConfig inner = (PlacementConfig) adLoad;
					session.registerPlacement(inner.getHandler().getId(), request.getRequestInfo());
					session.registerPresentation(inner.getHandler(), inner.getPriority(),
							request.getRequestInfo(), AdConfig.getSdkVersion(), AdConfig.getBuildNumber());
					callbackExecutor.execute(new SessionPresentTask(this, inner));
				}
                else if (adLoad instanceof StaticAdLoad)
                {
                    callbackExecutor.execute(new SessionLoadTask(this, adLoad));
                }
				else {
					callbackExecutor.execute(new SessionFallbackTask(this));
				}
				
			}
			else
			{ AdEngineImpl.getLogger().debug("session not detected");
				// Without a detected session, only the ad's loaded state decides which task is
				// queued.
				if (ad.isLoaded())
				{
					AdEngineImpl.getLogger().debug("session ad is Loaded");
					callbackExecutor.execute(new SessionLoadedTask(this));
				}
				else
				{
					AdEngineImpl.getLogger().debug("session ad is not loaded");
					callbackExecutor.execute(new SessionNotLoadedTask(this));
				}
				
			}
			session.setCallback(null);
		}

		public static AdRequest2 getRequest(SessionAdCallback sessionAdCallback) {
			return sessionAdCallback.request;
		}
		
	}
	
	public static void loadAd(final AdEngineImpl adEngineImpl, final AdRequest2 request)
	{
		adEngineImpl.loadAdInternal(request);
	
	}
	
	public final synchronized void loadAdInternal(final AdRequest2 request)
	{
		log.debug("AdEngineImpl.loadAdInternal() " + System.currentTimeMillis());
		log.debug("calling loadAD");
		final LoadedAd ada = request.getAd();
		// An already loaded BANNER or INTERSTITIAL is presented at once; a loaded ad of any other
		// type returns without reloading.
		if (ada != null && ada.isLoaded())
		{
			
			final AdType adType = request.getRequestInfo();
			switch (adType)
			{
				case BANNER:
				case INTERSTITIAL:
				{
					presentAd(request);
					break;
				}
			}
			return;
		}
		try
		{
			StartupHelper.initialize();
			final AdSession session = loader.getSession(request.getAdUnitId());
			// Wraps the caller's request; the LoadedAd, event handler and listener all see the
			// wrapper, which copies the ad unit id and type.
			final DetachableRequest trequest = new DetachableRequest(request, backgroundExecutor);
			session.resume();
			log.debug("RESUMING");
			final AdSessionInfo info = new AdSessionInfo(session.getAdConfig(), session.getSessionState(), fixedPool);
			LoadedAd ad = null;
			final AdLoadHelper loadHelper = new AdLoadHelper(storage, session, backgroundExecutor);
			final Map<String, String> userData = trequest.getUserData();
			log.debug("userData = " + userData);
			log.debug("userData.entrySet() = " + userData.entrySet());
			// Applicability and consent become booleans: only APPLIES and CONSENTED give true, and
			// any other value gives false.
			ad = new LoadedAd(
					storage,
					backgroundExecutor,
					new AdEventHandler2(this, session, trequest),
					session.getAdConfig(),
					info,
					loadHelper,
					userData,
					trequest.getApplicability() == Applicability.APPLIES, 
				    trequest.getConsent() == ConsentState.CONSENTED, 
				    session, 
				    trequest);
			LoadedAd.LoadedAdListener callback = null;
			// Only BANNER gets a SessionAdCallback; every other type, INTERSTITIAL included, gets
			// an InterstitialCallback.
			switch (trequest.getRequestInfo())
			{
				case BANNER:
					callback = new SessionAdCallback(storage, info, trequest, session);
					break;
				default:
					callback = new InterstitialCallback(this, trequest);
			}
				// The request receives the ad through onAdReady before the listener is attached.
				trequest.onAdReady(ad);
				ad.setListener(callback);
        }
		
		catch (final AdException ta)
		{
			// Only AdException is caught here; other runtime exceptions, such as one from
			// onAdReady, reach the caller.
			log.error("ERROR", ta);
		}
	}
	
	/**
	 * Request wrapper that copies the ad unit id and type at construction and forwards everything
	 * else to the delegate. With a null delegate, callbacks call detach and getters return an
	 * empty map, null, DOES_NOT_APPLY or DOES_NOT_CONSENT.
	 */
	public class DetachableRequest implements AdRequest2
	{
		public final AdRequest2 delegate;
		
		public ExecutorService executor;
		public final String placeholder;
		public final String adUnitId;
		public final AdType requestInfo;
		
		public DetachableRequest(final AdRequest2 request, final ExecutorService loadermanager)
		{
			executor = loadermanager;
			placeholder = "";
			adUnitId = request.getAdUnitId();
			requestInfo = request.getRequestInfo();
			this.delegate = request;
		}
		
		@Override
		public String getAdUnitId()
		{
			return adUnitId;
		}
		
		@Override
		
		public void onAdPresent(final PlacementConfig placement)
		{
			try
			{
				getLogger().debug("weak present " + this.delegate);
				if (this.delegate != null)
				{
					this.delegate.onAdPresent(placement);
				}
				else
				{
					this.detach();
				}
			}
			catch (final Exception e)
			{
				getLogger().error("ERROR", e);
			}
			
		}
		
		@Override
		public void onAdError(final AdLoad e)
		{
			try
			{
				if (this.delegate != null)
				{
					this.delegate.onAdError(e);;
				}
				else
				{
					this.detach();
				}
			}
			catch (final Exception ex)
			{
				getLogger().error("ERROR", ex);
			}
			
		}
		
		@Override
		public void onAdReady(final LoadedAd ad)
		{
			// Unlike onAdPresent, onAdError and onAdLoaded, this and onAdDismissed don't catch
			// delegate exceptions, so those reach the caller.
			if (this.delegate != null)
			{
				this.delegate.onAdReady(ad);
			}
			else
			{
				this.detach();
			}
			
		}
		
		/**
		 * Only drops the executor reference; the delegate is final and stays set.
		 */
		public void detach()
		{
			AdEngineImpl.getLogger().debug("detached");
			executor = null;
		}
		
		@Override
		public void onAdDismissed()
		{
			if (this.delegate != null)
			{
				this.delegate.onAdDismissed();
			}
			else
			{
				this.detach();
			}
		}
		
		@Override
		public Map<String, String> getUserData()
		{
			if (this.delegate != null)
			{
				getLogger().debug("getRequestUserData internal != null");
                return this.delegate.getUserData();
			}
			else
			{
				getLogger().debug("getRequestUserData onDetached");
				this.detach();
				return new HashMap<String, String>();
			}
		}
		
		@Override
		public AdType getRequestInfo()
		{
			return requestInfo;
		}
		
		@Override
		public LoadedAd getAd()
		{
			if (this.delegate != null)
			{
				return this.delegate.getAd();
			}
			else
			{
				this.detach();
				return null;
			}
		}
		
		@Override
		public Applicability getApplicability()
		{
			if (this.delegate != null)
			{
				return this.delegate.getApplicability();
			}
			else
			{
				this.detach();
				return Applicability.DOES_NOT_APPLY;
			}
		}
		
		@Override
		public ConsentState getConsent()
		{
			if (this.delegate != null)
			{
				return this.delegate.getConsent();
			}
			else
			{
				this.detach();
				return ConsentState.DOES_NOT_CONSENT;
			}
		}
		
		@Override
		public void onAdLoaded()
		{
			try
			{
				getLogger().debug("weak adLoaded " + this.delegate);
				if (this.delegate != null)
				{
					this.delegate.onAdLoaded();
				}
				else
				{
					this.detach();
				}
			}
			catch (final Exception e)
			{
				getLogger().error("ERROR", e);
			}
			
		}
		
	}
}
