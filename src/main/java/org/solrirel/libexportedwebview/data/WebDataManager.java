package org.solrirel.libexportedwebview.data;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Web data the in-app pages leave behind: cookies and the pages' local storage.
 */
public class WebDataManager {

    private static final WebDataManager INSTANCE = new WebDataManager();

    public static WebDataManager getInstance() {
        return INSTANCE;
    }

    /** Removes every cookie and all web storage of the app's web views. */
    public void clearData() {
        try {
            CookieManager cookies = CookieManager.getInstance();
            cookies.removeAllCookies(null);
            cookies.flush();
        } catch (Throwable ignored) {
            // No WebView provider on this device.
        }
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable ignored) {
        }
    }
}
