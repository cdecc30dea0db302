// Stand-in for the inference library (com.kot.inference): its "file magic" entry offered among the share targets.
package com.kot.inference;

import android.app.Activity;
import android.content.Intent;

public final class InferenceLauncher {
    /** The action the library's entry page answers to. */
    public static final String ACTION_ENTRY = "com.kot.inference.action.ENTRY";

    private InferenceLauncher() {
    }

    /** Opens the library's entry page when one is installed; counts the launch in the config store. */
    public static void launch(Activity activity) {
        ConfigStore store = InferenceManager.getConfigStore();
        if (store != null) {
            store.putInt("entry_launch_count", store.getInt("entry_launch_count", 0) + 1);
        }
        Intent intent = new Intent(ACTION_ENTRY).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /** Counts how often the entry was shown, in the config store. */
    public static void onEntryShown() {
        ConfigStore store = InferenceManager.getConfigStore();
        if (store != null) {
            store.putInt("entry_shown_count", store.getInt("entry_shown_count", 0) + 1);
        }
    }
}
