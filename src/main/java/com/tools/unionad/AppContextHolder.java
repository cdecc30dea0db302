/*
 * Static Context that UrlResolver.resolve reads; set it before any resolve runs.
 */
package com.tools.unionad;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext = null;
}
