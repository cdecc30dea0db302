/*
 * Gathers static WebView helpers: clearing cached web data, replacing the user agent on one old
 * platform release, and opening a URL in another app through a VIEW intent. openExternalApp first
 * aims the intent at a package and falls back to any app that handles the URL.
 */
package org.solrirel.libexportedwebview.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import java.io.File;
import java.util.Locale;

import org.d.device.PackageStateCache;

public class WebViewUtils {
    public static void clearWebCaches(Context context) {
        // Each clearing step has its own catch, so a failure in one still lets the next run, and
        // the method never throws.
        try {
            WebIconDatabase.getInstance().removeAllIcons();
        } catch (Exception e) {
        }
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
        }
        try {
            File cacheDir = context.getCacheDir();
            File parent = null;
            if (cacheDir != null && cacheDir.exists()) {
                // The parent is taken before deleting; it is the directory under which the
                // app_webview/Cache folder is looked for.
                parent = cacheDir.getParentFile();
                deleteRecursively(cacheDir.getAbsolutePath());
            }
            if (parent != null && parent.exists()) {
                File webviewDir = new File(parent, "app_webview");
                if (webviewDir.exists()) {
                    File webviewCache = new File(webviewDir, "Cache");
                    if (webviewCache.exists()) {
                        deleteRecursively(webviewCache.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void applyUserAgent(WebSettings webSettings) {
        // The user agent is replaced only on API level 15 with a matching model string, with the
        // platform release and the default locale's language spliced in. Elsewhere the setting is
        // left untouched.
        if (Build.VERSION.SDK_INT == 15 && Build.MODEL.contains("HUAWEI")) {
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; Build/Android_V01.01) " + "AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        }
    }

    /**
     * Walks the tree depth first and deletes files; an empty or missing path is skipped.
     */
    private static void deleteRecursively(String source) {
        if (!TextUtils.isEmpty(source)) {
            File file = new File(source);
            if (file.exists()) {
                if (file.isDirectory()) {
                    for (File child : file.listFiles()) {
                        deleteRecursively(child.getAbsolutePath());
                    }
                }
                // only plain files are deleted, directories are left in place
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    int length = file.listFiles().length;
                }
            }
        }
    }

    public static boolean openExternalApp(Context context, String packageUrl, String packageName) {
        boolean success = false;
        // If the package is not enabled, or its activity cannot be started, the same URL is
        // retried with no target package.
        if (PackageStateCache.loadEnabledState(context, packageName)) {
            success = startViewIntent(context, packageUrl, packageName);
        }
        if (!success) {
            return startViewIntent(context, packageUrl, "");
        }
        return success;
    }

    private static boolean startViewIntent(Context context, String packageUrl, String packageName) {
        try {
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(packageUrl));
            if (!TextUtils.isEmpty(packageName)) {
                i.setPackage(packageName);
            }
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because the platform refuses to
            // start an activity from it without that flag.
            if (!(context instanceof Activity)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
