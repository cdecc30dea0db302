package com.tools.unionad;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Follows a campaign's click URL hop by hop on a worker thread until it reaches a market link or
 * a page that answers 200; the listener hears the start (found), each redirect, the end (done) or
 * an error, on the main thread.
 */
public class UrlFetcher {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final int MAX_HOPS = 10;

    Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userAgent;

    public interface Listener {
        void onFound(String url);

        void onRedirect(String url);

        void onDone(String url);

        void onError(String url, Exception exception);
    }

    /** A market link: market://details or a Play Store page with an app id. */
    public static boolean isMarketUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim().toLowerCase(Locale.US));
        if ("market".equals(uri.getScheme())) {
            return "details".equals(uri.getAuthority());
        }
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && "play.google.com".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getQueryParameter("id"));
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(String url) {
        executor.execute(new FetchTask(this, url));
    }

    void prepare(String url) {
        handler.post(new NotifyFoundTask(this, url));
    }

    /** Runs on the worker thread. */
    void fetch(String url) {
        String current = url;
        try {
            for (int hop = 0; hop < MAX_HOPS; hop++) {
                if (isMarketUrl(current)) {
                    handler.post(new NotifyDoneTask(this, current));
                    return;
                }
                URL u = new URL(current);
                HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                if (!TextUtils.isEmpty(userAgent)) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code == HttpURLConnection.HTTP_OK) {
                    handler.post(new NotifyDoneTask(this, current));
                    return;
                }
                if (code < 300 || code >= 400 || TextUtils.isEmpty(location)) {
                    throw new Exception("fetch error: status " + code + " for " + current);
                }
                current = new URL(u, location).toString();
                handler.post(new NotifyRedirectTask(this, current));
            }
            throw new Exception("fetch error: too many redirects");
        } catch (Exception e) {
            handler.post(new NotifyErrorTask(this, current, e));
        }
    }
}
