/*
 * Runs an interstitial MRAID ad. initAd builds a MraidWebView inside a FrameLayout held by a
 * CloseableAdView and loads the ad markup. configureWebView finishes the web view setup and, once
 * a show has been requested, calls prepareView, which attaches that content and starts display
 * through the subclass's createView. The MraidBridge.MraidAd methods answer bridge queries with
 * JSON strings of dp sizes and positions, orientation data and state, while setState and fireEvent
 * push events into the page through mraidController.triggerEvent. An optional autoClose timer
 * posts CloseTask, which calls destroy to cancel timers and finish the activity.
 */
package io.display.sdk.mraid2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.display.sdk.SdkCore;
import io.display.sdk.ads.BaseAd;
import io.display.sdk.mraid.CloseableAdView;
import io.display.sdk.mraid.MraidBridge;
import io.display.sdk.mraid.MraidWebView;
import io.display.sdk.mraid.VideoPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class InterstitialAd2 extends BaseAd implements MraidBridge.MraidAd {

	/**
	 * MRAID state string: 'loading' from initAd, 'default' once startDisplay runs, and otherwise
	 * whatever setState last received.
	 */
	private String state;
	/**
	 * Backs isFallbackLoaded and setFallbackLoaded; initAd clears it.
	 */
	protected boolean ready;
	/**
	 * Backs isLoaded and setLoading; initAd clears it.
	 */
	protected boolean expanded;
	/**
	 * Orientation properties reported to the page; initAd seeds both keys and
	 * setOrientationProperties overwrites them one at a time.
	 */
	private JSONObject orientationProperties;

	public MraidWebView webView;
	public CloseableAdView mraidView;

	/**
	 * Auto-close runnable that startDisplay posts on the web view and destroy removes; it is null
	 * until initAd reaches its last step, and again after destroy.
	 */
	protected CloseTask closeTask;

	/**
	 * Set when startDisplay has to turn JavaScript back on and reload the page.
	 */
	protected boolean reloadPending;
	protected boolean viewable;

	public InterstitialAd2(String placementId, JSONObject data, JSONObject params) {
		super(placementId, data, params);
	}

	/**
	 * Builds a fresh CloseableAdView after destroyAd has dropped it, and reattaches the web view's
	 * content when the existing view has none; both paths end in startDisplay.
	 */
	private void prepareView() {
		if (this.mraidView == null) {
			this.mraidView = new CloseableAdView(contextRef.get());
			this.attachContent();
			this.startDisplay();
		} else {
			if (this.mraidView.getContentView() == null) {
				this.attachContent();
			}

			this.startDisplay();
		}

	}

	/**
	 * A parentless web view is wrapped in a new FrameLayout sized to the ad. Otherwise its current
	 * parent is reused, which must be a FrameLayout, as initAd creates, or the cast throws.
	 */
	private void attachContent() {
		if (this.webView.getParent() == null) {
			FrameLayout layout = new FrameLayout(contextRef.get()
					.getApplicationContext());
			layout.addView(this.webView);
			layout.setLayoutParams(new FrameLayout.LayoutParams(this.getAdWidth(), this
					.getAdHeight()));
			this.mraidView.setContentView(layout);
		} else {
			this.mraidView.setContentView((FrameLayout) this.webView.getParent());
		}

	}

	private void startDisplay() {
		this.createView();
		this.webView.setBackgroundColor(-16777216);
		this.mraidView.setupLayout();
		// If JavaScript was turned off, as destroyAd does, it is turned back on and the page
		// reloaded so the page's scripts can run again.
		if (!this.webView.getSettings().getJavaScriptEnabled()) {
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.reloadPending = true;
			this.webView.reload();
		}

		// The page then sees viewable set, a stateChange event to 'default' and a 'ready' event,
		// in that order.
		this.setViewable(true);
		this.setState("default");
		this.fireEvent("ready", new JSONArray());
		// auto close never fires before the close button has appeared
		int closeButtonDelay = this.adData.optInt("xButtonAfter", 0) * 1000;
		closeButtonDelay += this.adData.optInt("xButtonCountdown", 5) * 1000;
		int autoCloseDelay = this.adData.optInt("autoClose", 0) * 1000;
		// Example: xButtonAfter 2 and the default countdown of 5 give 7000 ms; autoClose 5 gives
		// 5000 ms, which is not later, so it becomes 8000 ms. An autoClose of 0 or a missing value
		// posts no task.
		if (autoCloseDelay > 0) {
			if (autoCloseDelay <= closeButtonDelay) {
				autoCloseDelay = closeButtonDelay + 1000;
			}

			this.webView.postDelayed(this.closeTask, (long) autoCloseDelay);
		}

	}

	@Override
	public void initAd() {
		this.showRequested = false;
		this.ready = false;
		this.expanded = false;
		Context appContext = SdkCore.getInstance().getContext().getApplicationContext();
		this.mraidView = new CloseableAdView(appContext);

		// Everything is built on the application context from SdkCore rather than on an activity.
		// An exception in any step is caught and printed, which leaves later fields such as
		// closeTask unset.
		try {
			this.webView = new MraidWebView(appContext);
			this.webView.setPadding(0, 0, 0, 0);
			FrameLayout layout = new FrameLayout(appContext);
			this.webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
			layout.addView(this.webView);
			layout.setLayoutParams(new FrameLayout.LayoutParams(this.getAdWidth(), this
					.getAdHeight()));
			this.mraidView.setContentView(layout);
			this.webView.addPageFinishedListener(new PageFinishedHandler(this));
			// Missing markup falls back to an empty '<html/>' document.
			String markup = this.adData.optString("markup", "<html/>");
			this.webView.getSettings().setDefaultTextEncodingName("utf-8");
			this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
					false);
			this.webView.getSettings().setLoadWithOverviewMode(true);
			this.state = "loading";
			// These are the defaults reported until the page calls setOrientationProperties.
			this.orientationProperties = new JSONObject();

			try {
				this.orientationProperties.put("allowOrientationChange", true);
				this.orientationProperties.put("forceOrientation", "none");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The ad is attached to the web view before the markup loads, and the adLoad metric
			// beacon fires after the load call.
			this.webView.attachMraidAd(this);
			this.webView.loadHtml(markup);
			this.fireMetric("adLoad");
			this.closeTask = new CloseTask();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fires the clickTracking beacon from the ad data; openUrl calls it before opening a link.
	 */
	protected void sendClickTracking() {
		String clickTrackingUrl = this.adData.optString("clickTracking");
		if (clickTrackingUrl != null) {
			callBeacon(clickTrackingUrl);
		}

	}

	/**
	 * Turns off the page's JavaScript and resets the view, then drops mraidView so the next
	 * prepareView builds a new CloseableAdView and startDisplay re-enables JavaScript with a
	 * reload.
	 */
	public void destroyAd() {
		if (this.webView != null) {
			this.webView.getSettings().setJavaScriptEnabled(false);
		}

		if (this.mraidView != null && this.mraidView.getContentView() != null) {
			this.mraidView.reset();
		}

		this.mraidView = null;
	}

	@Override
	public String getDefaultPosition() {
		// Left, top, width and height of the ad container, converted from px to dp; with no view
		// or container the result is '{}'.
		JSONObject position = new JSONObject();

		try {
			if (this.mraidView != null && this.mraidView.getAdContainer() !=
					null) {
				int horizontal = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getLeft());
				int vertical = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getTop());
				position.put("x", horizontal);
				position.put("y", vertical);
				horizontal = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getWidth());
				vertical = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getHeight());
				position.put("width", horizontal);
				position.put("height", vertical);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return position.toString();
	}

	@Override
	public void onReady() {
		JSONObject env = new JSONObject();

		try {
			env.put("version", "3.0");
			env.put("sdk", "display.io SDK");
			env.put("sdkVersion", "2.0.0.10");
			String script = "window.MRAID_ENV = " + env.toString() + ";";
			if (Build.VERSION.SDK_INT >= 19) {
				this.webView.evaluateJavascript(script, new JsEvalCallback(this));
			} else {
				this.webView.loadUrl("javascript:" + script);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public Context getContext() {
		return contextRef.get();
	}

	/**
	 * Unlike getDefaultPosition, this measures the content view rather than the ad container.
	 */
	@Override
	public String getCurrentPosition() {
		// Also '{}' when there is no view or content view.
		JSONObject position = new JSONObject();

		try {
			if (this.mraidView != null && this.mraidView.getContentView() !=
					null) {
				int horizontal = this.mraidView.pxToDp(this.mraidView
						.getContentView().getLeft());
				int vertical = this.mraidView.pxToDp(this.mraidView
						.getContentView().getTop());
				position.put("x", horizontal);
				position.put("y", vertical);
				horizontal = this.mraidView.pxToDp(this.mraidView
						.getContentView().getWidth());
				vertical = this.mraidView.pxToDp(this.mraidView
						.getContentView().getHeight());
				position.put("width", horizontal);
				position.put("height", vertical);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return position.toString();
	}

	@Override
	public String getMaxSize() {
		// The container's current size in dp, the same numbers getExpandProperties reports.
		JSONObject size = new JSONObject();

		try {
			if (this.mraidView != null && this.mraidView.getAdContainer() !=
					null) {
				int width = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getWidth());
				int height = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getHeight());
				size.put("width", width);
				size.put("height", height);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return size.toString();
	}

	protected void fireMetric(String metric) {
		// Metric beacons reuse the impression URL with '&metric=<name>' appended, e.g. an imp
		// ending in '?id=7' becomes '?id=7&metric=adLoad'; nothing fires when imp is missing or
		// empty.
		String impressionUrl = this.adData.optString("imp");
		if (impressionUrl.length() > 0) {
			String beaconUrl = (new StringBuilder(impressionUrl)).append("&metric=")
					.append(metric).toString();
			Log.d("io.display.sdk.ads", "calling " + metric + " metric beacon on " +
					beaconUrl);
			callBeacon(beaconUrl);
		}

	}

	@Override
	public String getOrientationProperties() {
		// Null before initAd, or if initAd fails before the defaults are set.
		return this.orientationProperties != null ? this.orientationProperties.toString() : null;
	}

	@Override
	public String getScreenSize() {
		// Device screen size converted from px to dp; '{}' when there is no mraidView.
		JSONObject size = new JSONObject();
		if (this.mraidView != null) {
			int width = this.mraidView.pxToDp(SdkCore.getInstance().deviceInfo.getScreenWidth());
			int height = this.mraidView.pxToDp(SdkCore.getInstance().deviceInfo.getScreenHeight());

			try {
				size.put("width", width);
				size.put("height", height);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return size.toString();
	}

	@Override
	public boolean isLoaded() {
		return this.expanded;
	}

	@Override
	public String getCurrentAppOrientation() {
		// Orientation 1 maps to 'portrait' and 2 to 'landscape'. Any other value leaves null, and
		// putting null removes the key, so 'orientation' is then absent from the JSON.
		JSONObject result = new JSONObject();
		String orientation = null;
		switch (activity.getCurrentOrientation()) {
			case 1:
				orientation = "portrait";
				break;
			case 2:
				orientation = "landscape";
		}

		// locked unless the requested orientation is unspecified (-1) or sensor (4)
		boolean locked = activity.getRequestedOrientation() !=
				-1 && activity.getRequestedOrientation() !=
				4;

		try {
			result.put("orientation", orientation);
			result.put("locked", locked);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result.toString();
	}

	@Override
	public boolean isFallbackLoaded() {
		return this.ready;
	}

	@Override
	protected void fireImpressionBeacon() {
		// Fires the impression URL unchanged, unlike fireMetric, which appends a metric name;
		// skipped when imp is empty.
		String impressionUrl = this.adData.optString("imp");
		if (impressionUrl.length() > 0) {
			callBeacon(impressionUrl);
			Log.d("io.display.sdk.ads", "calling impression beacon: " + impressionUrl);
		}

	}

	@Override
	public WebView getWebView() {
		return this.webView;
	}

	@Override
	public void setViewable(boolean viewable) {
		this.viewable = viewable;
	}

	/**
	 * Repeats initAd's text and window settings and adds the external URL click handler. It starts
	 * display at once if a show was already requested, then sets the initial scale.
	 */
	public void configureWebView(Context context) {
		this.webView.getSettings().setDefaultTextEncodingName("utf-8");
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				false);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.setExternalUrlClickListener(new ExternalUrlClickHandler
				(this));
		if (this.showRequested) {
			this.prepareView();
		}

		// scale the content so the ad height fills the screen height
		int screenHeight = SdkCore.getInstance().deviceInfo.getScreenHeight();
		// Example: a 1920 px screen and a 480 px ad height give 4.0, so the scale is 400. A zero
		// ad height divides to Infinity, which rounds to Long.MAX_VALUE and casts to -1, so the
		// check below skips setInitialScale.
		int scale = (int) Math.round(new Double((double) screenHeight / new Double((double) this.getAdHeight()).doubleValue())
				.doubleValue() * 100.0D);
		if (scale >= 0) {
			this.webView.setInitialScale(scale);
		}

	}

	@Override
	public String getState() {
		return this.state;
	}

	@Override
	public void setFallbackLoaded(boolean fallbackLoaded) {
		this.ready = fallbackLoaded;
	}

	@Override
	public void setLoading(boolean loading) {
		this.expanded = loading;
	}

	@Override
	public boolean isViewable() {
		return this.viewable;
	}

	@Override
	public void playVideo(Uri uri) {
		// Any earlier player tagged 'videoPlayer' is removed first, so the container holds at most
		// one.
		if (this.mraidView.getAdContainer().findViewWithTag("videoPlayer") !=
				null) {
			((ViewGroup) this.mraidView.getAdContainer())
					.removeView(this.mraidView.getAdContainer()
							.findViewWithTag("videoPlayer"));
		}

		// Separate start, completion, error and skip handlers are registered through setListener;
		// the last three also receive the player.
		VideoPlayer player = new VideoPlayer();
		player.setListener(new VideoStartHandler(this));
		player.setListener(new VideoCompletionHandler(this, player));
		player.setListener(new VideoErrorHandler(this, player));
		player.setListener(new VideoSkipHandler(this, player));
		player.setOption("showTimer", true);
		player.setOption("skippable", true);
		player.setOption("skipAfter", 1);
		player.setOption("soundControl", true);
		player.setOption("continuous", true);
		player.prepare(contextRef.get());
		player.getView()
				.setTag("videoPlayer");
		player.getView()
				.setBackgroundColor(-16777216);
		player.setBackgroundDrawable(new ColorDrawable(-16777216));
		player.play(uri, 0.0D);
		// The player view fills the ad container, then the web content and any close button
		// container are hidden.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		((ViewGroup) this.mraidView.getAdContainer())
				.addView(player.getView(), params);
		this.mraidView.getContentView()
				.setVisibility(4);
		if (this.mraidView.getCloseButtonContainer() != null) {
			this.mraidView.getCloseButtonContainer()
					.setVisibility(4);
		}

	}

	@Override
	public void openUrl(Uri uri) {
		// Nothing happens without an activity. With one, the click is reported and tracked before
		// the intent, and the VIEW intent starts only if some activity can handle it, so an
		// unhandled URL still counts as a click but opens nothing.
		if (activity != null) {
			if (eventListener != null) {
				eventListener.onAdClick(this);
			}

			this.sendClickTracking();
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			PackageManager packageManager = activity.getPackageManager();
			if (packageManager != null && packageManager.queryIntentActivities(intent, 0)
					.size() > 0) {
				activity.startActivity(intent);
			}
		}

	}

	@Override
	public String getExpandProperties() {
		// The container size in dp plus fixed useCustomClose false and isModal true; '{}' without
		// a container.
		JSONObject properties = new JSONObject();

		try {
			if (this.mraidView != null && this.mraidView.getAdContainer() !=
					null) {
				int width = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getWidth());
				int height = this.mraidView.pxToDp(this.mraidView
						.getAdContainer().getHeight());
				properties.put("width", width);
				properties.put("height", height);
				properties.put("useCustomClose", false);
				properties.put("isModal", true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return properties.toString();
	}

	@Override
	public void setState(String state) {
		this.state = state;
		// Each state change also notifies the page with a stateChange event whose only argument is
		// the new state.
		this.fireEvent("stateChange", (new JSONArray()).put(this.state));
	}

	@Override
	public void destroy() {
		// Without an activity nothing is cancelled. Otherwise the pending auto-close task is
		// removed and cleared, view timers are cancelled and the activity is finished.
		if (activity != null) {
			if (this.webView != null && this.closeTask != null) {
				this.webView.removeCallbacks(this.closeTask);
				this.closeTask = null;
			}

			if (this.mraidView != null) {
				this.mraidView.cancelTimers();
			}

			activity.finish();
		}

	}

	public void fireEvent(String event, JSONArray args) {
		// The mraidController check makes pages without it ignore events. Example:
		// fireEvent("stateChange", ["default"]) runs
		// mraidController.triggerEvent("stateChange",["default"]).
		String script = "if(mraidController) mraidController.triggerEvent(\"" + event + "\"," + args.toString() + ");";
		// evaluateJavascript exists from API 19; older versions run the same script as a
		// javascript: URL.
		if (Build.VERSION.SDK_INT >= 19) {
			this.webView.evaluateJavascript(script, new JsResultCallback
					(this));
		} else {
			this.webView.loadUrl("javascript:" + script);
		}

	}

	@Override
	public void setOrientationProperties(String properties) {
		try {
			// Invalid JSON, or an allowOrientationChange that getBoolean cannot read, throws to
			// the outer catch and skips the later key. forceOrientation is applied last, so
			// allowOrientationChange false with forceOrientation 'none' ends with a requested
			// orientation of -1, not 5.
			JSONObject json = new JSONObject(properties);
			boolean allowOrientationChange;
			if (json.has("allowOrientationChange")) {
				allowOrientationChange = json.getBoolean("allowOrientationChange");

				try {
					this.orientationProperties.put("allowOrientationChange", allowOrientationChange);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (!allowOrientationChange) {
					activity.setRequestedOrientation(5);
				} else {
					activity.setRequestedOrientation(-1);
				}
			}

			if (json.has("forceOrientation")) {
				String forceOrientation = json.getString("forceOrientation");

				try {
					this.orientationProperties.put("forceOrientation", forceOrientation);
					// Each hash case is confirmed with equals, so only the exact strings
					// 'portrait' and 'landscape' request 7 or 6; 'none' or any other value
					// requests -1.
					byte index = -1;
					switch (forceOrientation.hashCode()) {
						case 729267099:
							if (forceOrientation.equals("portrait")) {
								index = 0;
							}
							break;
						case 1430647483:
							if (forceOrientation.equals("landscape")) {
								index = 1;
							}
					}

					switch (index) {
						case 0:
							activity.setRequestedOrientation(7);
							break;
						case 1:
							activity.setRequestedOrientation(6);
							break;
						default:
							activity.setRequestedOrientation(-1);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void reportError(String error, String url) {
		JSONObject details = new JSONObject();

		try {
			details.put("url", url);
			details.put("placementId", this.placementId);
			details.put("adId", this.adId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Errors reported here get an 'SslError: ' prefix, both in the local log and in the
		// SdkCore report that carries the url, placement and ad id.
		Log.e("io.display.sdk.ads", "SslError: " + error);
		SdkCore.getInstance().logError("SslError: " + error, "", details);
	}

	/**
	 * Supplied by subclasses; startDisplay calls it before setting up the background and layout.
	 */
	public abstract void createView();

	@Override
	public String getPlacementType() {
		return "interstitial";
	}

	/**
	 * Calls destroy when the autoClose delay posted by startDisplay elapses, unless destroy has
	 * already removed the task.
	 */
	private class CloseTask implements Runnable {
		private CloseTask() {
		}

		@Override
		public void run() {
			InterstitialAd2.this.destroy();
		}
	}
}
