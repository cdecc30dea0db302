/*
 * Sends one analytics event per call through the events reporter. The event carries a session id,
 * a name and up to seven positional values. Nothing is sent unless the reporter has been set up
 * and an app context exists. If building or sending the bundle throws, a smaller bundle naming the
 * exception is sent instead.
 */
package org.galvalor.stark.core.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.openapi.StarkEventsReporter;

public class EventLogger {

    /**
     * Every bundle, the fallback exception bundle included, is logged under this single id.
     */
    private static final int EVENT_ID = 67288181;

    public static void reportEvent(String sessionId, String name, String... values) {
        // When either condition fails the event is dropped silently, with no queuing or retry.
        if (StarkEventsReporter.hasInitReporter() && StarkContextHolder.getAppContext() != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("session_id_s", sessionId);
                bundle.putString("name_s", name);

                String key;
                // Values map to keys by position: ("click", "banner") gives action_s=click and
                // type_s=banner. An eighth value or later gets an empty key and is skipped.
                for (int i = 0; i < values.length; i++) {
                    switch (i) {
                        case 0:
                            key = "action_s";
                            break;
                        case 1:
                            key = "type_s";
                            break;
                        case 2:
                            key = "text_s";
                            break;
                        case 3:
                            key = "from_source_s";
                            break;
                        case 4:
                            key = "to_destination_s";
                            break;
                        case 5:
                            key = "result_code_s";
                            break;
                        case 6:
                            key = "flag_s";
                            break;
                        default:
                            key = "";
                            break;
                    }
                    if (!TextUtils.isEmpty(key)) {
                        String value = values[i];
                        // A null or empty value is stored as "", so its key is still present in
                        // the bundle.
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        bundle.putString(key, value);
                    }
                }

                StarkEventsReporter.logEvent(StarkContextHolder.getAppContext(), EVENT_ID, bundle);
            } catch (Exception e) {
                // Only the session id and the exception message go out here; the caller's name and
                // values are not included.
                Bundle bundle = new Bundle();
                bundle.putString("name_s", "exception");
                bundle.putString("session_id_s", sessionId);
                bundle.putString("text_s", e.getMessage());
                StarkEventsReporter.logEvent(StarkContextHolder.getAppContext(), EVENT_ID, bundle);
            }
        }
    }

}
