/*
 * Adapts the camera preferences singleton to the KeyValueStore interface: the enabled flag reads
 * and writes the save-in-SD-card setting, and the tree URI reads and writes the base URI.
 */
package com.fennomex.camera.lite.init;

import com.fennomex.camera.common.KeyValueStore;
import com.fennomex.camera.lite.utils.CameraPreferences;

final class AccountConfig implements KeyValueStore {
    @Override
    public boolean isEnabled() {
        return CameraPreferences.getInstance().isSaveInSdcard();
    }

    @Override
    public String getTreeUri() {
        return CameraPreferences.getInstance().getBaseUri();
    }

    @Override
    public void setTreeUri(String token) {
        CameraPreferences.getInstance().setBaseUri(token);
    }

    @Override
    public void setEnabled(boolean loggedIn) {
        CameraPreferences.getInstance().setSaveInSdcard(loggedIn);
    }
}
