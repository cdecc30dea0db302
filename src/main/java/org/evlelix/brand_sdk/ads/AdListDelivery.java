/*
 * Runs on the UI thread after AdListBuilder and passes the built list to the data receiver
 * captured when applyData was called; with no receiver, the list is kept only in the manager.
 */
package org.evlelix.brand_sdk.ads;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import org.evlelix.brand_sdk.config.BrandManager;

class AdListDelivery implements Continuation<List<AdItem>, Object> {
    final AdManager manager;
    final BrandManager.IDataReverse reverser;

    AdListDelivery(AdManager manager, BrandManager.IDataReverse reverse){
        this.manager = manager;
        this.reverser = reverse;
    }

    @Override
    public Object then(Task<List<AdItem>> task) {
        if(reverser != null)
            reverser.onData(task.getResult());
        return null;
    }
}
