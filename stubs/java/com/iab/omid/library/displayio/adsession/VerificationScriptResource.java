// Stand-in for the Open Measurement SDK's VerificationScriptResource: a vendor's verification script.
package com.iab.omid.library.displayio.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    final String vendorKey;
    final URL resourceUrl;
    final String parameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String parameters) {
        if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null) {
            throw new IllegalArgumentException("vendor key and URL are required");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, parameters);
    }
}
