/*
 * Wraps StarkAdManager.initActivityNetworks for one activity and its entries list as a Callable,
 * so the call can be handed to an executor; call always returns null.
 */
package org.galvalor.stark.openapi;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.Callable;

final class ActivityPreloadTask implements Callable{
    final Activity activity;
    final List entries;

    ActivityPreloadTask(Activity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public Object call(){
       StarkAdManager.initActivityNetworks(this.activity, this.entries);
        return null;
    }
}
