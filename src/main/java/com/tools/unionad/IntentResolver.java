package com.tools.unionad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens a campaign's destination: a market link goes to the Play Store app, or, when there is no
 * store app but a browser (viaBrowser), to the store's web page; any other link to its viewer.
 */
final class IntentResolver {
    private static final String MARKET_PACKAGE = "com.android.vending";

    private IntentResolver() {
    }

    static boolean isMarketUrl(String url) {
        return UrlFetcher.isMarketUrl(url);
    }

    static boolean hasMarketApp(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static boolean hasBrowserApp(Context context) {
        return canResolve(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
    }

    static Intent buildUrlIntent(Context context, String url, boolean viaBrowser) {
        Uri uri = Uri.parse(url);
        if (isMarketUrl(url)) {
            if (viaBrowser && "market".equals(uri.getScheme())) {
                uri = webPage(uri.getQueryParameter("id"));
            }
            Intent intent = view(uri);
            if (!viaBrowser) {
                intent.setPackage(MARKET_PACKAGE);
            }
            return intent;
        }
        return view(uri);
    }

    static Intent buildMarketIntent(Context context, String packageName, boolean viaBrowser) {
        if (viaBrowser) {
            return view(webPage(packageName));
        }
        Intent intent = view(Uri.parse("market://details?id=" + packageName));
        intent.setPackage(MARKET_PACKAGE);
        return intent;
    }

    static boolean canResolve(Context context, Intent intent) {
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    static boolean startIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Uri webPage(String packageName) {
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
    }

    private static Intent view(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
