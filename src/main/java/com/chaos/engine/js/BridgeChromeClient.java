/*
 * Wraps the host's WebChromeClient so the engine sees every JavaScript prompt first. Each override
 * passes its arguments unchanged to the wrapped client and returns that client's result. When no
 * client was given, it uses the WebChromeClient base behaviour instead. The one exception is
 * onJsPrompt, which first asks JsEngine.dispatchJsCall whether the prompt is a bridge message and,
 * if it is, answers it directly. JsEngine installs an instance on its WebView during attach, and
 * both references stay fixed after construction.
 */
package com.chaos.engine.js;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

public class BridgeChromeClient extends WebChromeClient {

	/**
	 * Decodes prompt strings; onJsPrompt calls it before any null check, so it must be set for
	 * prompts to work.
	 */
	private JsEngine engine;
	/**
	 * Host's own chrome client. Null means every callback falls back to the stock WebChromeClient
	 * behaviour for that method.
	 */
	private WebChromeClient delegate = null;

	/**
	 * Stores both references as given. A null delegate is allowed and handled in each override.
	 */
	public BridgeChromeClient(JsEngine engine,
	                          WebChromeClient delegate) {
		this.delegate = delegate;
		this.engine = engine;
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		// The null check is repeated in every override rather than substituting a default client
		// object, so each callback independently chooses delegate or base class.
		if (delegate == null) {
			return super.getDefaultVideoPoster();
		}

		return delegate.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		if (delegate == null) {
			return super.getVideoLoadingProgressView();
		}

		return delegate.getVideoLoadingProgressView();
	}

	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		if (delegate == null) {
			super.getVisitedHistory(callback);
		} else {
			delegate.getVisitedHistory(callback);
		}
	}

	@Override
	public void onCloseWindow(WebView window) {
		if (delegate == null) {
			super.onCloseWindow(window);
		} else {
			delegate.onCloseWindow(window);
		}
	}

	@Override
	public void onConsoleMessage(String message,
			int lineNumber,
			String sourceID) {
		if (delegate == null) {
			super.onConsoleMessage(message,
					lineNumber,
					sourceID);
		} else {
			delegate.onConsoleMessage(message,
					lineNumber,
					sourceID);
		}
	}

	/**
	 * The result decides whether a new window is created. The base implementation returns false,
	 * so without a delegate a window.open request opens nothing.
	 */
	@Override
	public boolean onCreateWindow(WebView view,
			boolean dialog,
			boolean userGesture,
			Message resultMsg) {
		if (delegate == null) {
			return super.onCreateWindow(view,
					dialog,
					userGesture,
					resultMsg);
		}

		return delegate.onCreateWindow(view,
				dialog,
				userGesture,
				resultMsg);
	}

	@Override
	public void onExceededDatabaseQuota(String url,
			String databaseIdentifier,
			long quota,
			long estimatedDatabaseSize,
			long totalQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		if (delegate == null) {
			super.onExceededDatabaseQuota(url,
					databaseIdentifier,
					quota,
					estimatedDatabaseSize,
					totalQuota,
					quotaUpdater);
		} else {
			delegate.onExceededDatabaseQuota(url,
					databaseIdentifier,
					quota,
					estimatedDatabaseSize,
					totalQuota,
					quotaUpdater);
		}
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		if (delegate == null) {
			super.onGeolocationPermissionsHidePrompt();
		} else {
			delegate.onGeolocationPermissionsHidePrompt();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		if (delegate == null) {
			super.onGeolocationPermissionsShowPrompt(origin,
					callback);
		} else {
			delegate.onGeolocationPermissionsShowPrompt(origin,
					callback);
		}
	}

	@Override
	public void onHideCustomView() {
		if (delegate == null) {
			super.onHideCustomView();
		} else {
			delegate.onHideCustomView();
		}
	}

	/**
	 * Returning false, as the base class does, lets WebView show its own dialog. A delegate
	 * returning true must itself call confirm or cancel on result.
	 */
	@Override
	public boolean onJsAlert(WebView view,
			String url,
			String message,
			JsResult result) {
		if (delegate == null) {
			return super.onJsAlert(view,
					url,
					message,
					result);
		}

		return delegate.onJsAlert(view,
				url,
				message,
				result);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view,
			String url,
			String message,
			JsResult result) {
		if (delegate == null) {
			return super.onJsBeforeUnload(view,
					url,
					message,
					result);
		}

		return delegate.onJsBeforeUnload(view,
				url,
				message,
				result);
	}

	@Override
	public boolean onJsConfirm(WebView view,
			String url,
			String message,
			JsResult result) {
		if (delegate == null) {
			return super.onJsConfirm(view,
					url,
					message,
					result);
		}

		return delegate.onJsConfirm(view,
				url,
				message,
				result);
	}

	/**
	 * Bridge traffic arrives as window.prompt calls: defaultValue carries a prefix plus the
	 * encoded call, and message carries the data payload passed on to jsExec.
	 */
	@Override
	public boolean onJsPrompt(WebView view,
			String url,
			String message,
			String defaultValue,
			JsPromptResult result) {
		// Null means defaultValue carried neither bridge prefix. Any non-null result marks a
		// bridge call, including the empty string returned for a bad token or malformed JSON.
		String webMessageResponse = engine.dispatchJsCall(url, message, defaultValue);
		if (webMessageResponse != null) {
			// confirm makes the string the prompt's return value in JavaScript, and returning true
			// stops WebView from showing a dialog. The delegate never sees bridge prompts.
			result.confirm(webMessageResponse);
			return true;
		}

		// Only ordinary prompts reach here, so the host's own prompt handling behaves as if the
		// bridge were absent.
		if (delegate == null) {
			return super.onJsPrompt(view,
					url,
					message,
					defaultValue,
					result);
		}

		return delegate.onJsPrompt(view,
				url,
				message,
				defaultValue,
				result);
	}

	@Override
	public boolean onJsTimeout() {
		if (delegate == null) {
			return super.onJsTimeout();
		}

		return delegate.onJsTimeout();
	}

	/**
	 * Marked for API 21 because PermissionRequest exists only from Lollipop onward.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void onPermissionRequest(PermissionRequest request) {
		if (delegate == null) {
			super.onPermissionRequest(request);
		} else {
			delegate.onPermissionRequest(request);
		}
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void onPermissionRequestCanceled(PermissionRequest request) {
		if (delegate == null) {
			super.onPermissionRequestCanceled(request);
		} else {
			delegate.onPermissionRequestCanceled(request);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (delegate == null) {
			super.onProgressChanged(view, newProgress);
		} else {
			delegate.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage,
			long quota,
			WebStorage.QuotaUpdater quotaUpdater) {
		if (delegate == null) {
			super.onReachedMaxAppCacheSize(requiredStorage,
					quota,
					quotaUpdater);
		} else {
			delegate.onReachedMaxAppCacheSize(requiredStorage,
					quota,
					quotaUpdater);
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if (delegate == null) {
			super.onReceivedIcon(view, icon);
		} else {
			delegate.onReceivedIcon(view, icon);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (delegate == null) {
			super.onReceivedTitle(view, title);
		} else {
			delegate.onReceivedTitle(view, title);
		}
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view,
			String url,
			boolean precomposed) {
		if (delegate == null) {
			super.onReceivedTouchIconUrl(view,
					url,
					precomposed);
		} else {
			delegate.onReceivedTouchIconUrl(view,
					url,
					precomposed);
		}
	}

	@Override
	public void onRequestFocus(WebView view) {
		if (delegate == null) {
			super.onRequestFocus(view);
		} else {
			delegate.onRequestFocus(view);
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (delegate == null) {
			super.onShowCustomView(view, callback);
		} else {
			delegate.onShowCustomView(view, callback);
		}
	}

	/**
	 * A false result, which is what the base class gives, tells WebView no chooser was shown. A
	 * delegate returning true takes charge of filePathCallback and must invoke it.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		if (delegate == null) {
			return super.onShowFileChooser(webView,
					filePathCallback,
					fileChooserParams);
		}

		return delegate.onShowFileChooser(webView,
				filePathCallback,
				fileChooserParams);
	}

	/**
	 * This ConsoleMessage overload and the older three-argument one are forwarded independently,
	 * so whichever one the delegate overrides still receives its messages.
	 */
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (delegate == null) {
			return super.onConsoleMessage(consoleMessage);
		}

		return delegate.onConsoleMessage(consoleMessage);
	}

	/**
	 * The orientation overload of onShowCustomView is forwarded with requestedOrientation intact,
	 * separately from the two-argument form.
	 */
	@Override
	public void onShowCustomView(View view,
			int requestedOrientation,
			CustomViewCallback callback) {
		if (delegate == null) {
			super.onShowCustomView(view,
					requestedOrientation,
					callback);
		} else {
			delegate.onShowCustomView(view,
					requestedOrientation,
					callback);
		}
	}
}
