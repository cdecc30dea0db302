package org.bridevo.sharedpref;

import android.content.Context;

import org.bridevo.coreservice.CoreServiceManager;

/**
 * Makes the process's store the "_shared_pref" service.
 */
final class SharedPrefServiceFactory implements CoreServiceManager.ServiceFactory {
    @Override
    public Object create(Context context) {
        return SharedPref.getImpl(context);
    }
}
