package org.bridevo.sharedpref;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * The "_shared_pref" core service: preference files shared by all processes of the app.
 */
interface SharedPrefService {
    void clear(String dataId) throws RemoteException;

    boolean contains(String dataId, String key) throws RemoteException;

    /** All entries of a file as a marshalled Bundle in the first cell. */
    CursorWindow getAllAsWindow(String dataId) throws RemoteException;

    boolean getBoolean(String dataId, String key, boolean def) throws RemoteException;

    float getFloat(String dataId, String key, float def) throws RemoteException;

    int getInt(String dataId, String key, int def) throws RemoteException;

    long getLong(String dataId, String key, long def) throws RemoteException;

    String getString(String dataId, String key, String def) throws RemoteException;

    List<String> getStringList(String dataId, String key) throws RemoteException;

    void remove(String dataId, String key) throws RemoteException;

    void setBoolean(String dataId, String key, boolean value) throws RemoteException;

    void setFloat(String dataId, String key, float value) throws RemoteException;

    void setInt(String dataId, String key, int value) throws RemoteException;

    void setLong(String dataId, String key, long value) throws RemoteException;

    void setString(String dataId, String key, String value) throws RemoteException;

    void setStringList(String dataId, String key, List<String> value) throws RemoteException;

    void importBundle(String dataId, Bundle values) throws RemoteException;

    void importStrings(String dataId, Map<String, String> values) throws RemoteException;

    void registerListener(String dataId, OnPrefChangeListener listener) throws RemoteException;

    void unregisterListener(String dataId, OnPrefChangeListener listener) throws RemoteException;

    void registerKeyListener(String dataId, String key, OnPrefChangeListener listener) throws RemoteException;

    void unregisterKeyListener(String dataId, String key, OnPrefChangeListener listener) throws RemoteException;
}
