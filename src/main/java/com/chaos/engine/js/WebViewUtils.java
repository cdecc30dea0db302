/*
 * Two helpers for the engine's WebView. loadScript runs a javascript: URL that appends a script
 * element with the given src to the document body. clearWebCache removes WebView icons, web
 * storage data and cache directories on disk.
 */
package com.chaos.engine.js;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.File;

public class WebViewUtils {
	public static void loadScript(WebView webView, String scriptUrl) {
		webView.loadUrl("javascript:" + buildScriptInjection(webView.getContext(), scriptUrl));
	}

	private static String buildScriptInjection(Context context, String scriptUrl) {
		String result = "";
		result += "var newscript = document.createElement(\"script\");";
		result += "newscript.src=\"" + scriptUrl + "\";";
		result += "document.body.appendChild(newscript);";
		return result;
	}

	/**
	 * Each step has its own try block, so a failure in one still lets the later ones run.
	 */
	public static void clearWebCache(Context context) {
		try {
			WebIconDatabase.getInstance().removeAllIcons();
		} catch (java.lang.Exception e) {
		}
		try {
			WebStorage.getInstance().deleteAllData();
		} catch (java.lang.Exception e) {
		}
		try {
			File cacheDir = context.getCacheDir();
			File hostCache = null;
			if (cacheDir != null && cacheDir.exists()) {
				// The parent is taken before the cache directory is emptied, and its
				// app_webview/Cache subfolder is then removed as well.
				hostCache = cacheDir.getParentFile();
				deleteRecursively(cacheDir.getAbsolutePath());
			}

			if (hostCache != null && hostCache.exists()) {
				File webCache = new File(hostCache, "app_webview");
				if (webCache.exists()) {
					File cacheSubdir = new File(webCache, "Cache");
					if (cacheSubdir.exists()) {
						deleteRecursively(cacheSubdir.getAbsolutePath());
					}
				}
			}
		} catch (java.lang.Exception e) {
		}

	}

	/**
	 * Works depth-first: children are removed first, so a directory is deleted only once it is
	 * empty, and one still holding something after the pass is kept.
	 */
	private static void deleteRecursively(String directory) {
		if (TextUtils.isEmpty(directory)) {
			return;
		}
		File f = new File(directory);

		if (!f.exists()) {
			return;
		}

		if (f.isDirectory()) {
			for (File child : f.listFiles()) {
				deleteRecursively(child.getAbsolutePath());
			}
		}

		if (f.isDirectory()) {
			int count = f.listFiles().length;
			if (count == 0) {
				f.delete();
			}
		} else {
			f.delete();
		}
	}
}
