// Stand-in for the Avid viewability library (ad.avid.library.core.internal.payload.EventPayloadBuilder):
// stamps an event payload with the session time and compares payloads by content.
package ad.avid.library.core.internal.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayloadBuilder {
    public static JSONObject build(JSONObject payload, double duration) {
        JSONObject event = new JSONObject();
        try {
            event = payload == null ? new JSONObject() : new JSONObject(payload.toString());
            event.put("duration", duration);
        } catch (JSONException e) {
        }
        return event;
    }

    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }
}
