/*
 * Bundles a placement provider and handler with a priority number, all fixed at construction and
 * exposed through getters.
 */
package app.request;

import welrenex.BasePlacementConfig;
import welrenex.PlacementHandler;
import welrenex.PlacementProvider;

public class PlacementConfig extends BasePlacementConfig {

    public final int priority;
    public final PlacementProvider provider;
    public final PlacementHandler handler;

    public PlacementConfig(PlacementProvider adapter, PlacementHandler handler, int priority) {
        this.priority = priority;
        // The adapter argument is stored as the provider.
        this.provider = adapter;
        this.handler = handler;
    }

    public int getPriority() {
        return priority;
    }

    public PlacementProvider getProvider() {
        return provider;
    }

    public PlacementHandler getHandler() {
        return handler;
    }
}
