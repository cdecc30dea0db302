/*
 * Resolves an ad campaign's click URL through UrlFetcher and then opens the final URL.
 * resolveCampaign stores the result listener and registers this handler as the fetcher's listener.
 * The fetcher later calls onDone, which reports code 0 with the URL and launches it, or onError,
 * which reports -1. The listener field is shared across requests: a second resolveCampaign
 * replaces the first listener, and clearListener stops any further results from being reported.
 */
package com.tools.unionad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tools.athene.util.DefaultUserAgent;

public class AdClickHandler implements UrlFetcher.Listener {

    private Context context;
    private ResultCallback listener;

    public AdClickHandler(Context context) {
        if (context != null) {
            // Keeping the application context means the handler never holds an Activity; with a
            // null argument the field stays null.
            this.context = context.getApplicationContext();
        }
    }
    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void onFound(String url) {
    }

    @Override
    public void onRedirect(String url) {
    }

    @Override
    public void onDone(String url) {
        // Success is reported with the final URL before the launch is attempted.
        if (listener != null) {
            listener.onResult(0, url);
        }
        openUrl(url);
    }

    @Override
    public void onError(String url, Exception exception) {
        if (listener != null) {
            listener.onResult(-1, "");
        }
    }

    protected void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onResult(-1, "");
            }
            return;
        }

        // Market links are first tried in the Play Store app, then in any handler
        if (UrlFetcher.isMarketUrl(url) && openIntent(context, url, true)) {
            return;
        }
        openIntent(context, url, false);
    }

    public void resolveCampaign(AdCampaign campaign, ResultCallback listener) {
        // A missing campaign or an empty URL fails at once with -1, and no fetch is started.
        if (campaign == null || TextUtils.isEmpty(campaign.getUrl())) {
            if (listener != null) {
                listener.onResult(-1, "");
            }
            return;
        }

        this.listener = listener;
        UrlFetcher urlFetcher = new UrlFetcher();
        // Uses the WebView user agent when one could be read, and falls back to the library
        // default when it is null or empty.
        urlFetcher.setUserAgent(getUserAgent(context));
        urlFetcher.setListener(this);
        urlFetcher.start(campaign.getUrl());
    }

    private String getUserAgent(Context context) {
        String userAgent = SystemUtils.getWebViewUserAgent(context);
        if (TextUtils.isEmpty(userAgent)) {
            return DefaultUserAgent.getDefault();
        } else {
            return userAgent;
        }
    }

    /**
     * With market set, the intent is restricted to the Play Store package, so a market URL fails
     * here when that app is absent and openUrl retries it with any handler. NEW_TASK is required
     * because the context is an application context, not an Activity. Any exception from
     * startActivity, such as no matching activity, makes this return false.
     */
    private static boolean openIntent(Context context, String url, boolean market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (market) {
            intent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {

        }
        return false;
    }
}
