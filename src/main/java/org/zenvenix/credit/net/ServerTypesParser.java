/*
 * Reads a map of type keys to end-time strings from data.types, saves each pair and the server
 * time in CreditPrefs, and returns the map. Any types object, even an empty one, triggers the
 * valid-goods broadcast. A missing types object, or a missing json, removes valid type 1 instead.
 * A missing data object changes nothing and returns an empty map.
 */
package org.zenvenix.credit.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.f.b.a.CreditPrefs;
import org.json.JSONObject;
import org.ellalor.credit.core.CreditDynamicReceiver;

public class ServerTypesParser extends ApiResultParser<Map> {
    public ServerTypesParser(Context context) {
        super(context);
    }

    @Override
    protected Map parseBody(String body) throws ApiException {
        Map types = new HashMap();
        if (null != json) {
            JSONObject data = json.optJSONObject("data");
            if (null != data) {
                final long timestamp = data.optLong("currentTime");
                JSONObject typesObj = data.optJSONObject("types");
                if (null != typesObj) {
                    final Iterator<String> keys = typesObj.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        String endTime = typesObj.optString(key);
                        types.put(key, endTime);
                        CreditPrefs.saveValidType(context, key, endTime);
                        // Written once per key with the same value, so with no keys the server
                        // time is not saved.
                        CreditPrefs.putLong(context, "key_server_time", timestamp);
                    }
                    CreditDynamicReceiver.sendValidGoods(context);
                } else {
                    CreditPrefs.removeValidType(context, 1);
                }
            }
        } else {
            CreditPrefs.removeValidType(context, 1);
        }
        return types;
    }
}
