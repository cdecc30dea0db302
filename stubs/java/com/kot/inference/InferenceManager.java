// Stand-in for the inference library (com.kot.inference): holds the app's config store.
package com.kot.inference;

public final class InferenceManager {
    private static ConfigStore configStore;

    private InferenceManager() {
    }

    public static synchronized void setConfigStore(ConfigStore store) {
        configStore = store;
    }

    public static synchronized ConfigStore getConfigStore() {
        return configStore;
    }
}
