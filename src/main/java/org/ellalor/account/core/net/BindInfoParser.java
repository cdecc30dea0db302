/*
 * Turns the data object of the JSON held by the base parser into a BindInfo and ignores the raw
 * text argument.
 */
package org.ellalor.account.core.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.model.BindInfo;
import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;

public class BindInfoParser extends ApiResultParser {

    public BindInfoParser(Context context) {
        super(context);
    }

    @Override
    public Object parseBody(String in) throws ApiException {
        return parseBindInfo(in);
    }

    public BindInfo parseBindInfo(String in) throws ApiException {
        JSONObject object = json;

        if (object == null) {
            return null;
        }

        // A missing or non-object "data" field makes getJSONObject throw JSONException, which is
        // turned into a null result.
        try {
            return BindInfo.parseJson(object.getJSONObject("data"));
        } catch (JSONException  e) {
            return null;
        }
    }
}
