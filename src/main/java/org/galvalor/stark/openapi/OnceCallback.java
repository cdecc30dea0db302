/*
 * Listens for AdPool changes and reports once, through BooleanCallback, whether the pool holds at
 * least one ad.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.cache2.AdPoolObserver;

// Delivers the result only once, then unregisters itself.
final class OnceCallback implements AdPoolObserver.Listener {
    /**
     * A one-element array, so every holder of the same array shares one flag and only the first to
     * set it reports.
     */
    final boolean[] done;
    final BooleanCallback callback;
    final AdPool source;
    final AdPoolObserver registry;

    OnceCallback(boolean[] done, BooleanCallback callback, AdPool source, AdPoolObserver registry) {
        this.done = done;
        this.callback = callback;
        this.source = source;
        this.registry = registry;
    }

    @Override
    public void onChanged() {
        if(!done[0]) {
            done[0] = true;
            callback.onResult(source.size() > 0);
        }
        // Runs on every notification, even when done was already set, so the listener leaves the
        // registry on its first change.
        registry.removeListener(this);
    }
}
