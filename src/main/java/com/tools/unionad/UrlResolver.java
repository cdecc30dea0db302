/*
 * Wrapper that collects a URL, user agent, market flag and timeout, then delegates to the g3
 * resolve package's UrlResolver. It passes the shared app context and an empty pattern list, and
 * returns the resolved URL or null.
 */
package com.tools.unionad;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class UrlResolver {
  private String url;
  private String userAgent;
  private boolean allowMarket = false;
  private long timeoutMillis = 0;

  public UrlResolver(String url, String userAgent) {
    this.url = url;
    this.userAgent = userAgent;
  }

  private ArrayList<Pattern> newPatternList() {
    return new ArrayList<>();
  }

  public String resolve() {
    com.tools.g3.resolve.ResolveResult res =
        new com.tools.g3.resolve.UrlResolver(AppContextHolder.appContext,
            this.url, this.userAgent, newPatternList(), allowMarket, timeoutMillis).resolve();
    return res == null ? null : res.url;
  }

  public UrlResolver setAllowMarket(boolean b) {
    allowMarket = b;
    return this;
  }

  public UrlResolver setTimeoutMillis(long timeoutMillis) {

    // Zero or negative values are ignored and keep the earlier timeout, which defaults to zero.
    if (timeoutMillis > 0) this.timeoutMillis = timeoutMillis;
    return this;
  }
}
