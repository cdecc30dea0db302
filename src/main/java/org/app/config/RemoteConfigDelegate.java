/*
 * Forwards every typed lookup to whatever implementation RemoteConfig currently holds. When none
 * is set, it returns the caller's default. It also adds a string lookup that prefers a fallback
 * key for users inside a new-user window.
 */
package org.app.config;

import android.content.Context;
import android.text.TextUtils;

import org.valtaza.config.StarkRules;

public class RemoteConfigDelegate implements RemoteConfig.NeptuneRemoteConfigImpl {
    @Override
    public double getDouble(Context context, String key, double defVal) {
        // The holder is read again on each call, so an implementation installed later still takes
        // effect through this delegate.
        RemoteConfig.NeptuneRemoteConfigImpl impl = RemoteConfig.getImpl();
        return impl != null ? impl.getDouble(context, key, defVal) : defVal;
    }

    @Override
    public int getInt(Context context, String key, int defVal) {
        RemoteConfig.NeptuneRemoteConfigImpl impl = RemoteConfig.getImpl();
        return impl != null ? impl.getInt(context, key, defVal) : defVal;
    }


    @Override
    public long getLong(Context context, String key, long defVal) {
        RemoteConfig.NeptuneRemoteConfigImpl impl = RemoteConfig.getImpl();
        return impl != null ? impl.getLong(context, key, defVal) : defVal;
    }

    @Override
    public String getString(Context context, String key, String defVal) {
        RemoteConfig.NeptuneRemoteConfigImpl impl = RemoteConfig.getImpl();
        String value = impl != null ? impl.getString(context, key, defVal) : defVal;
        return value;
    }

    /**
     * The fallbackKey is tried only when StarkRules reports a new user within its window and
     * fallbackKey is non-empty. Its value is read with an empty default, so an unset or empty
     * fallback falls through to key with defVal. Example: a fallback value of "" leads to
     * getString(key, defVal).
     */
    public String getStringWithFallback(final Context context, final String key, final String fallbackKey, final String defVal) {
        String value;
        if (StarkRules.isNewUserWithinWindow() && !TextUtils.isEmpty(fallbackKey)) {
            value = getString(context, fallbackKey, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        value = getString(context, key, defVal);
        return value;
    }
}
