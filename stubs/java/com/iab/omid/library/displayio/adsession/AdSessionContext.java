// Stand-in for the Open Measurement SDK's AdSessionContext: an HTML (WebView) or native ad's session context.
package com.iab.omid.library.displayio.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class AdSessionContext {
    final Partner partner;
    final WebView webView;
    final String omidJsScriptContent;
    final List<VerificationScriptResource> resources;
    final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String script, List<VerificationScriptResource> resources, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.omidJsScriptContent = script;
        this.resources = resources;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("Partner and WebView are required");
        }
        return new AdSessionContext(partner, webView, null, new ArrayList<VerificationScriptResource>(), customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent, List<VerificationScriptResource> resources, String customReferenceData) {
        if (partner == null || omidJsScriptContent == null || resources == null) {
            throw new IllegalArgumentException("Partner, OM script and resources are required");
        }
        return new AdSessionContext(partner, null, omidJsScriptContent, new ArrayList<VerificationScriptResource>(resources), customReferenceData);
    }
}
