/*
 * Singleton that passes material display events to the store config's event logger under the name
 * "material_display", with source, ids, position and trigger. DEBUG is the constant false, so the
 * log block never runs.
 */
package com.fennomex.camera.lite.store.fragment;

import android.util.Log;

import com.fennomex.camera.lite.store.StoreConfig;

import kotlin.jvm.internal.Intrinsics;

public final class MaterialDisplayReporter {

    private static final boolean DEBUG = false;
    public static final MaterialDisplayReporter INSTANCE = new MaterialDisplayReporter();
    /**
     * INSTANCE is declared above, so it already exists when this line reads its class.
     */
    private static final String TAG = INSTANCE.getClass().getName();

    private MaterialDisplayReporter() {

    }

    public final void reportMaterialDisplay(String ids, String fromSource, int position, String trigger) {
        // Any null argument among these three throws here, before anything is logged.
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");

        if (DEBUG) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("ids:");
            sb.append(ids);
            sb.append("  from:");
            sb.append(fromSource);
            sb.append("  position:");
            sb.append(position);
            Log.d(tag, sb.toString());
        }

        CharSequence charSequence = ids;
        // An empty ids string ends the call, so no event is logged for it.
        if (charSequence.length() == 0) {
            return;
        }
        StoreConfig.getConfig().logEventWithCount("material_display", fromSource, ids, position, trigger);
    }
}
