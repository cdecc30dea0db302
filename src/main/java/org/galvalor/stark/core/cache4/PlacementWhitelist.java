/*
 * Fixed membership test against a set filled once in the static initialiser. Null or empty ids are
 * never allowed; other ids are allowed only on an exact, case-sensitive match.
 */
package org.galvalor.stark.core.cache4;

import android.text.TextUtils;

import java.util.HashSet;

public class PlacementWhitelist {
    private static volatile HashSet<String> allowedKeys;

    static {
        HashSet<String> hashSet = new HashSet<>();
        allowedKeys = hashSet;
        hashSet.add("ab");
        allowedKeys.add("an");
    }

    public static boolean isAllowed(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return false;
        }
        return allowedKeys.contains(placementId);
    }
}
