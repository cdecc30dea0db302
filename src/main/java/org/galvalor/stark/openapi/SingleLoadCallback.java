/*
 * Timeout side of a one-shot result: when the timer fires and done[0] is still false, it sets the
 * flag and reports whether the AdPool holds any ad, so an empty pool yields false.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.util2.TimeScheduler;

final class SingleLoadCallback implements TimeScheduler.Callback2{
    final boolean[] done;
    final BooleanCallback callback;
    final AdPool source;

    SingleLoadCallback(boolean[] done, BooleanCallback callback, AdPool source) {
        this.done = done;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void onTimeout() {
        if(!done[0]) {
            done[0] = true;
            callback.onResult(source.size() > 0);
        }
    }
}
