package com.tools.athene;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a tracking URL on a background thread and, when asked to, follows its redirects (301, 302,
 * 303) hop by hop. Listener callbacks run on the main thread; success and error end the tracking
 * and clear the listener.
 */
public class UrlRedirectTracker {
    Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userAgent;

    public interface Listener {
        void onStart(String url);

        void onRedirect(String url);

        void onSuccess(String url);

        void onError(String url, Exception e, int code);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Starts tracking url on a thread of its own. */
    public void track(String url, boolean followRedirects) {
        new Thread(new TrackerStartTask(this, url, followRedirects), "athene-tracker").start();
    }

    void notifyStart(String url) {
        handler.post(new TrackerStartNotifier(this, url));
    }

    void notifyRedirect(String url) {
        handler.post(new TrackerRedirectNotifier(this, url));
    }

    void notifySuccess(String url) {
        handler.post(new TrackerSuccessNotifier(this, url));
    }

    void notifyError(String url, Exception e, int code) {
        handler.post(new TrackerErrorNotifier(this, url, e, code));
    }

    /**
     * A 200 answer, or any redirect when redirects are not followed, is a success; an empty URL
     * is error -1, a thrown exception error 0, any other status an error with that status.
     */
    void follow(String url, boolean followRedirects) {
        if (TextUtils.isEmpty(url)) {
            notifyError(url, new IllegalArgumentException("url is empty"), -1);
            return;
        }
        try {
            URL target = new URL(url.replaceAll(" ", ""));
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            if (!TextUtils.isEmpty(userAgent)) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            boolean redirect = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER;
            if (code == HttpURLConnection.HTTP_OK || (redirect && !followRedirects)) {
                notifySuccess(url);
            } else if (redirect && location != null) {
                location = new URL(target, location).toString();
                notifyRedirect(location);
                follow(location, true);
            } else {
                notifyError(url, new Exception("Tracking error, status: " + code), code);
            }
        } catch (Exception e) {
            notifyError(url, e, 0);
        } catch (StackOverflowError e) {
            notifyError(url, new Exception(e), 0);
        }
    }
}
