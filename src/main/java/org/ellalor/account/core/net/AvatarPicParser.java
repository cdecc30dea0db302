/*
 * Reads the "upic" and "opic" values from the data object of the JSON held by the base parser and
 * returns them in a map; the raw text passed in is ignored.
 */
package org.ellalor.account.core.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;

public class AvatarPicParser extends ApiResultParser {

    public AvatarPicParser(Context context) {
        super(context);
    }

    @Override
    public Object parseBody(String in) throws ApiException {
        return parsePics(in);
    }

    /**
     * Returns null when there is no JSON or no data object. A missing key maps to an empty string,
     * because optString defaults to empty.
     */
    public Map<String, String> parsePics(String in) throws ApiException {
        JSONObject object = this.json;
        if (object == null) {
            return null;
        }
        JSONObject data = object.optJSONObject("data");
        if (data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("upic", data.optString("upic"));
        map.put("opic", data.optString("opic"));
        return map;
    }

}
