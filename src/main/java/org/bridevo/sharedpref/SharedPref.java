/*
 * Static facade for key-value preferences grouped under a dataId, routed to a SharedPrefService
 * obtained from CoreServiceManager under the name "_shared_pref". Getters fall back to LocalPrefs
 * for the same dataId when the service is unavailable or throws RemoteException or
 * SecurityException. Setters look the service up twice through getServiceOrRetry and return
 * whether the call reached it; the deprecated void wrappers drop that result. Clear, remove, the
 * imports and the listener calls silently do nothing when the service is missing or the remote
 * call fails. getImpl lazily builds one shared SharedPrefStore, and install adds serviceSupplier
 * to CoreServiceManager.
 */
package org.bridevo.sharedpref;

import android.content.Context;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SharedPref {
    /**
     * volatile so the double-checked locking in getImpl never exposes a partly constructed store
     * to another thread.
     */
    private static volatile SharedPrefStore impl;
    private static final org.bridevo.coreservice.CoreServiceManager.ServiceSupplier serviceSupplier = new SharedPrefServiceSupplier();

    /**
     * Only the first caller's context matters; later calls return the same store and ignore ctx.
     * The application context is preferred so the store does not hold on to an Activity, and the
     * given ctx is used only when getApplicationContext returns null.
     */
    static final SharedPrefStore getImpl(Context ctx) {
        if (impl == null) {
            synchronized (SharedPref.class) {
                if (impl == null) {
                    Context app = ctx.getApplicationContext();
                    if (app != null) {
                        ctx = app;
                    }
                    impl = new SharedPrefStore(ctx);
                }
            }
        }
        return impl;
    }

    // Looks the service up a second time when the first lookup yields nothing
    private static SharedPrefService getServiceOrRetry(Context appContext) {
        // Exactly two lookups, with no delay between them; callers still get null if both fail.
        SharedPrefService service = getService(appContext);
        if (service == null) {
            return getService(appContext);
        }
        return service;
    }

    /**
     * Has no local fallback, so nothing is cleared when the service is unavailable.
     */
    public static void clear(Context ctx, String dataId) {
        try {
            SharedPrefService service = getService(ctx);
            if (service != null) {
                service.clear(dataId);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Reports false both when the key is absent and when the service cannot be reached, so callers
     * cannot tell these cases apart.
     */
    public static boolean contains(Context ctx, String dataId, String key) {
        try {
            SharedPrefService service = getService(ctx);
            if (service != null) {
                return service.contains(dataId, key);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    @Deprecated
    public static boolean containsSafe(Context ctx, String dataId, String key) {
        return contains(ctx, dataId, key);
    }

    private static SharedPrefService getService(Context ctx) {
        // A new factory is passed on every lookup; CoreServiceManager decides whether it is used.
        return (SharedPrefService) org.bridevo.coreservice.CoreServiceManager.getService(ctx, "_shared_pref", new SharedPrefServiceFactory());
    }

    /**
     * Returns null when the service, the window, the blob or the key set is missing, or when a
     * RemoteException occurs.
     */
    public static Map<String, ?> getAll(Context ctx, String dataId) {
        // In local mode the platform SharedPreferences file named dataId is read directly with
        // mode 0 (private), bypassing the service.
        if (SharedPrefStore.localMode) {
            return ctx.getSharedPreferences(dataId, 0).getAll();
        }
        SharedPrefService service = getService(ctx);
        if (service != null) {
            CursorWindow win = null;
            try {
                win = service.getAllAsWindow(dataId);
                if (win != null) {
                    // The first cell holds a marshalled Bundle with all entries
                    byte[] bundleBlob = win.getBlob(0, 0);
                    if (bundleBlob != null) {
                        Parcel pl = Parcel.obtain();
                        // unmarshall leaves the read position at the end of the data, so it must
                        // be reset to 0 before the Bundle is parsed.
                        pl.unmarshall(bundleBlob, 0, bundleBlob.length);
                        pl.setDataPosition(0);
                        Bundle bundle = Bundle.CREATOR.createFromParcel(pl);
                        pl.recycle();
                        // Values are copied out of the Bundle, so the returned map does not depend
                        // on the parcel, which has already been recycled.
                        Map<String, Object> result = new HashMap();
                        Set<String> keys = bundle.keySet();
                        if (keys != null) {
                            for (String key : keys) {
                                result.put(key, bundle.get(key));
                            }
                            if (win != null) {
                                win.close();
                                win = null;
                            }
                            return result;
                        }
                    }
                }
                // The window is closed on every exit; the null reset keeps any later check from
                // closing it a second time.
                if (win != null) {
                    win.close();
                    win = null;
                }
            } catch (RemoteException e) {
                if (win != null) {
                    win.close();
                    win = null;
                }
            } catch (Throwable t) {
                if (win != null) {
                    win.close();
                    win = null;
                }
                // Any throwable other than RemoteException is rethrown after the window is closed.
                throw t;
            }
        }
        return null;
    }

    public static boolean getBoolean(Context appContext, String dataId, String key, boolean defaultValue) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                return service.getBoolean(dataId, key, defaultValue);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }
        // Reached when the service is missing or the remote call throws; the same fallback pattern
        // is used by each typed getter below.
        return LocalPrefs.get(appContext, dataId).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context appContext, String dataId, String key, float defValue) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                return service.getFloat(dataId, key, defValue);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }
        return LocalPrefs.get(appContext, dataId).getFloat(key, defValue);
    }

    public static int getInt(Context appContext, String dataId, String key, int defValue) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                return service.getInt(dataId, key, defValue);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }
        return LocalPrefs.get(appContext, dataId).getInt(key, defValue);
    }

    public static long getLong(Context appContext, String dataId, String key, long defValue) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                return service.getLong(dataId, key, defValue);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }
        return LocalPrefs.get(appContext, dataId).getLong(key, defValue);
    }

    public static String getString(Context appContext, String dataId, String key, String defValue) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                return service.getString(dataId, key, defValue);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }
        return LocalPrefs.get(appContext, dataId).getString(key, defValue);
    }

    public static List<String> getStringList(Context appContext, String dataId, String key) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                return service.getStringList(dataId, key);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }
        // Locally the value is kept as a string set, so list order follows the set's iteration
        // order, and a missing or empty set gives null rather than an empty list.
        Set<String> setVal = LocalPrefs.get(appContext, dataId).getStringSet(key, null);
        if (setVal == null || setVal.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList();
        result.addAll(setVal);
        return result;
    }

    @Deprecated
    public static Set<String> getStringSet(Context appContext, String dataId, String key) {
        // Duplicates in the stored list collapse in the returned set, e.g. ["a","a","b"] gives
        // {"a","b"}.
        List<String> stringList = getStringList(appContext, dataId, key);
        if (stringList == null) {
            return null;
        }
        Set<String> result = new HashSet();
        result.addAll(stringList);
        return result;
    }

    public static void install(Context appContext) {
        // appContext is unused; installing only hands the static supplier to CoreServiceManager.
        org.bridevo.coreservice.CoreServiceManager.addServiceSupplier(serviceSupplier);
    }

    public static void registerOnSharedPreferenceChangeListener(Context appContext, String dataId, String key, OnPrefChangeListener listener) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                // Registers for changes to one key; the overload without key registers for the
                // whole dataId.
                service.registerKeyListener(dataId, key, listener);
            }
        } catch (RemoteException e) {
        }
    }

    public static void remove(Context appContext, String dataId, String key) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                service.remove(dataId, key);
            }
        } catch (RemoteException e) {
        }
    }

    @Deprecated
    public static void setBoolean(Context appContext, String dataId, String key, boolean value) {
        setBooleanVal(appContext, dataId, key, value);
    }

    public static boolean setBooleanVal(Context appContext, String dataId, String key, boolean value) {
        try {
            // true means the remote call returned normally; false means the service was still null
            // after two lookups or a RemoteException occurred. A SecurityException is not caught
            // and propagates to the caller.
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                service.setBoolean(dataId, key, value);
                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    @Deprecated
    public static void setFloat(Context appContext, String dataId, String key, float value) {
        setFloatVal(appContext, dataId, key, value);
    }

    public static boolean setFloatVal(Context appContext, String dataId, String key, float value) {
        try {
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                service.setFloat(dataId, key, value);
                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    @Deprecated
    public static void setInt(Context appContext, String dataId, String key, int value) {
        setIntVal(appContext, dataId, key, value);
    }

    public static boolean setIntVal(Context appContext, String dataId, String key, int value) {
        try {
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                service.setInt(dataId, key, value);
                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    @Deprecated
    public static void setLong(Context appContext, String dataId, String key, long value) {
        setLongVal(appContext, dataId, key, value);
    }

    public static boolean setLongVal(Context appContext, String dataId, String key, long value) {
        try {
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                service.setLong(dataId, key, value);
                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    @Deprecated
    public static void setString(Context appContext, String dataId, String key, String value) {
        setStringVal(appContext, dataId, key, value);
    }

    @Deprecated
    public static void setStringList(Context appContext, String dataId, String key, List<String> value) {
        setStringListVal(appContext, dataId, key, value);
    }

    public static boolean setStringListVal(Context appContext, String dataId, String key, List<String> value) {
        try {
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                service.setStringList(dataId, key, value);
                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    @Deprecated
    public static void setStringSet(Context appContext, String dataId, String key, Set<String> value) {
        setStringSetVal(appContext, dataId, key, value);
    }

    public static boolean setStringSetVal(Context appContext, String dataId, String key, Set<String> value) {
        try {
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                // The service stores lists, so the set is copied into one; a null set removes the
                // key, and true is returned in both cases.
                if (value != null) {
                    List<String> result = new ArrayList();
                    result.addAll(value);
                    service.setStringList(dataId, key, result);
                } else {
                    service.remove(dataId, key);
                }

                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    public static boolean setStringVal(Context appContext, String dataId, String key, String value) {
        try {
            SharedPrefService service = getServiceOrRetry(appContext);
            if (service != null) {
                service.setString(dataId, key, value);
                return true;
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    public static void syncBatchImportObject(Context appContext, String dataId, Bundle keyValuePairs) {
        try {
            // Uses a single lookup with no retry, and failures are silent, so the caller cannot
            // tell whether the import happened.
            SharedPrefService service = getService(appContext);
            if (service != null) {
                service.importBundle(dataId, keyValuePairs);
            }
        } catch (RemoteException e) {
        }
    }

    public static void syncBatchImportStrings(Context appContext, String dataId, Map<String, String> keyValuePairs) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                service.importStrings(dataId, keyValuePairs);
            }
        } catch (RemoteException e) {
        }
    }

    public static void unregisterOnSharedPreferenceChangeListener(Context appContext, String dataId, OnPrefChangeListener listener) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                // Removes the listener registered for the whole dataId; key-level registrations go
                // through the four-argument overload.
                service.unregisterListener(dataId, listener);
            }
        } catch (RemoteException e) {
        }
    }

    public static void registerOnSharedPreferenceChangeListener(Context appContext, String dataId, OnPrefChangeListener listener) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                service.registerListener(dataId, listener);
            }
        } catch (RemoteException e) {
        }
    }

    public static void unregisterOnSharedPreferenceChangeListener(Context appContext, String dataId, String key, OnPrefChangeListener listener) {
        try {
            SharedPrefService service = getService(appContext);
            if (service != null) {
                service.unregisterKeyListener(dataId, key, listener);
            }
        } catch (RemoteException e) {
        }
    }
}
