/*
 * Callable that initializes GlobalConfigHelper first, then calls StarkAdManager.getSharedTag with
 * the stored application context, and returns null.
 */
package org.galvalor.stark.openapi;

import java.util.concurrent.Callable;

import org.galvalor.stark.config.GlobalConfigHelper;

final class WarmUpTask implements Callable<Object>{

    @Override
    public Object call(){
        GlobalConfigHelper.init();
        StarkAdManager.getSharedTag(StarkAdManager.appContext);
        return null;
    }
}
