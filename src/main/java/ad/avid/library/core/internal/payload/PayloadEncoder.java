// Stand-in for the Avid viewability library (ad.avid.library.core.internal.payload.PayloadEncoder): quotes a
// JSON message as a JavaScript string literal for the measurement script.
package ad.avid.library.core.internal.payload;

import org.json.JSONObject;

public class PayloadEncoder {
    public static String encode(String message) {
        return JSONObject.quote(message);
    }
}
