// Stand-in for the company's link-resolving library (com.tools.g3.resolve.UrlResolver): follows a
// click URL's redirects on the calling thread until a page answers 200, a market link (when
// allowed) or a URL matching one of the stop patterns is reached, or the time runs out.
package com.tools.g3.resolve;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

public class UrlResolver {
    private final String url;
    private final String userAgent;
    private final List<Pattern> stopPatterns;
    private final boolean allowMarket;
    private final long timeoutMillis;

    public UrlResolver(Context context, String url, String userAgent, List<Pattern> stopPatterns,
                       boolean allowMarket, long timeoutMillis) {
        this.url = url;
        this.userAgent = userAgent;
        this.stopPatterns = stopPatterns;
        this.allowMarket = allowMarket;
        this.timeoutMillis = timeoutMillis;
    }

    /** Where the URL ends, or null when it can't be followed. */
    public ResolveResult resolve() {
        long deadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : Long.MAX_VALUE;
        String current = url;
        try {
            for (int hop = 0; hop < 10 && System.currentTimeMillis() < deadline; hop++) {
                if (allowMarket && isMarket(current) || matches(current)) {
                    return new ResolveResult(current, hop);
                }
                URL u = new URL(current);
                HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                if (!TextUtils.isEmpty(userAgent)) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                connection.setInstanceFollowRedirects(false);
                int left = (int) Math.min(Integer.MAX_VALUE, Math.max(1000, deadline - System.currentTimeMillis()));
                connection.setConnectTimeout(Math.min(left, 30000));
                connection.setReadTimeout(Math.min(left, 30000));
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code == HttpURLConnection.HTTP_OK) {
                    return new ResolveResult(current, hop);
                }
                if (code < 300 || code >= 400 || TextUtils.isEmpty(location)) {
                    return null;
                }
                current = new URL(u, location).toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private boolean matches(String s) {
        if (stopPatterns != null) {
            for (Pattern p : stopPatterns) {
                if (p.matcher(s).find()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isMarket(String s) {
        Uri uri = Uri.parse(s);
        return "market".equals(uri.getScheme())
                || "play.google.com".equals(uri.getHost()) && uri.getQueryParameter("id") != null;
    }
}
