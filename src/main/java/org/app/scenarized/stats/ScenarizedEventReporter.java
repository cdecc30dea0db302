/*
 * Sends one analytics event per call. The event carries a fixed name, the caller's category and
 * action values, and SceneControl's control module list as the container.
 */
package org.app.scenarized.stats;

import android.content.Context;
import android.os.Bundle;

import org.h.a.control.SceneControl;
import org.lib.alexcommonproxy.AnalyticsProxy;

public class ScenarizedEventReporter {
    /**
     * 事件上报
     */
    public static void reportEvent(Context context, String category, String val) {
        // The list is read at send time, so the event carries the value current when the state
        // change happened.
        String container = SceneControl.getInstance(context).getControlModuleList();
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "sc_model_opertion");
        bundle.putString("category_s", category);
        bundle.putString("container_s", container);
        bundle.putString("action_s", val);
        AnalyticsProxy.logEvent(bundle);
    }
}
