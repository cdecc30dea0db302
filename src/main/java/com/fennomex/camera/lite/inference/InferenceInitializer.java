/*
 * Registers a ConfigStoreImpl backed by the given context as InferenceManager's config store.
 */
package com.fennomex.camera.lite.inference;

import android.content.Context;

import com.kot.inference.InferenceManager;

public class InferenceInitializer {
    public static void init(Context context) {
        InferenceManager.setConfigStore(new ConfigStoreImpl(context));
    }
}
