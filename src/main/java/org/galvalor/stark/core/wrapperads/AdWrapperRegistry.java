/*
 * Static hand-off map from ad position id to wrapper: registering an id again replaces the earlier
 * wrapper, and take removes as it returns, so each registration is fetched at most once.
 */
package org.galvalor.stark.core.wrapperads;

import java.util.HashMap;

/**
 * Holds AdWrappers by ad position id until they are shown.
 */

public class AdWrapperRegistry {

    private static HashMap<String, AdWrapper> adWrappers = new HashMap<>();

    public static void register(String posId, AdWrapper adWrapper) {
        adWrappers.put(posId, adWrapper);
    }

    public static AdWrapper take(String posId) {
        return adWrappers.remove(posId);
    }

    public static void unregister(String posId) {
        adWrappers.remove(posId);
    }
}
