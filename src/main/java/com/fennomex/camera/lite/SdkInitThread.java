/*
 * Thread that initialises SceneLoader with the application and ScenesEventListener. Call start
 * rather than run so that the work happens off the caller's thread.
 */
package com.fennomex.camera.lite;

import android.content.Context;

import com.garritia.lib.SceneLoader;

import org.dorravio.library.context.AccountKeys;

public final class SdkInitThread extends Thread {
    SdkInitThread() {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        SceneLoader.init((Context) AccountKeys.getApplication(), ScenesEventListener.INSTANCE);
    }
}
