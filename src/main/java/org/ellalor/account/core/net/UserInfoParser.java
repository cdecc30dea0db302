/*
 * Turns the data object of the JSON held by the base parser into a User and ignores the raw text
 * argument.
 */
package org.ellalor.account.core.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.model.User;
import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;

public class UserInfoParser extends ApiResultParser {


    public UserInfoParser(Context context) {
        super(context);
    }


    @Override
    public Object parseBody(String in) throws ApiException {
        return parseUser(in);
    }

    public User parseUser(String in) throws ApiException {
        JSONObject object = json;

        if (object == null) {
            return null;
        }

        // No JSON object, or a missing or non-object data field, yields null instead of an
        // exception.
        try {
            return User.parseJson(object.getJSONObject("data"));
        } catch (JSONException  e) {
            return null;
        }
    }
}
