/*
 * Holds one process-wide AdShowChecker that decides whether an ad may be shown, by source tag,
 * parse tag and ad type.
 */
package org.galvalor.stark.util;

import org.galvalor.stark.openapi.AdShowChecker;
import org.galvalor.stark.openapi.AdType;

public class AdDelegateHolder {

    private static AdShowChecker delegate;

    public static void setDelegate(AdShowChecker delegate) {
        // Only the first non-null checker is kept; later calls are ignored.
        if (AdDelegateHolder.delegate == null)
            AdDelegateHolder.delegate = delegate;
    }

    public static AdShowChecker getDelegate() {
        return delegate;
    }

    public static boolean isAllowed(String sourceTag,String sourceParseTag, AdType type) {
        if (getDelegate() != null) {
            return getDelegate().canShowAd(sourceTag, sourceParseTag, type);
        }
        // With no checker set, every ad is allowed.
        return true;
    }

}
