package org.bridevo.sharedpref;

/**
 * Told that a key of a shared preference file changed.
 */
public interface OnPrefChangeListener {
    void onPrefChanged(String dataId, String key);
}
