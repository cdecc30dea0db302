/*
 * Base service that resolves every getSharedPreferences call through the application context.
 */
package com.fennomex.camera.base;

import android.app.Service;
import android.content.SharedPreferences;

public abstract class BaseService extends Service {
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return getApplicationContext().getSharedPreferences(name, mode);
    }
}
