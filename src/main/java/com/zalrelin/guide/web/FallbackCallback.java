/*
 * Called by PageLoadRunnable after a load timeout when no URL is set.
 */
package com.zalrelin.guide.web;

public interface FallbackCallback {
    void onFallback();
}
