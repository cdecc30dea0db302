package org.bridevo.sharedpref;

import android.content.Context;

import org.bridevo.coreservice.CoreServiceManager;

/**
 * Hosts the "_shared_pref" service in this process.
 */
final class SharedPrefServiceSupplier implements CoreServiceManager.ServiceSupplier {
    @Override
    public String getServiceName() {
        return "_shared_pref";
    }

    @Override
    public Object createService(Context context) {
        return SharedPref.getImpl(context);
    }
}
