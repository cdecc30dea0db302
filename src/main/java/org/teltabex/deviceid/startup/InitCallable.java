/*
 * Background job run once from DeviceIdManager.init: it loads device info with InfoLoader, then
 * registers receivers through ReceiverRegistry, and returns true if neither step throws; an
 * exception becomes the error of the Bolts task.
 */
package org.teltabex.deviceid.startup;

import android.content.Context;

import java.util.concurrent.Callable;

import org.teltabex.xrg.receiver.ReceiverRegistry;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.device.InfoLoader;

class InitCallable implements Callable<Boolean> {

    final DeviceIdManager manager;

    InitCallable(DeviceIdManager m) {
        manager = m;
    }

    public Boolean doInit() throws Exception {
        Context context = AccountKeys.getContext();
        InfoLoader info = new InfoLoader(context);
        info.load();

        ReceiverRegistry.register(context);
        return true;
    }

    @Override
    public Boolean call() throws Exception {
        return doInit();
    }
}
