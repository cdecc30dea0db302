package org.galvalor.stark.openapi;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Initialises the adapter classes named in the list, off the calling thread.
 */
final class NetworkInitTask implements Callable {
    final List networks;

    NetworkInitTask(List networks) {
        this.networks = networks;
    }

    @Override
    public Object call() {
        StarkAdManager.initNetworksFromTask(StarkAdManager.appContext, this.networks);
        return null;
    }
}
