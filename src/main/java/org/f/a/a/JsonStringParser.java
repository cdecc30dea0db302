/*
 * Parser that returns the data field of a JSON reply as a string, after the same checks
 * ApiResultParser makes: empty text and bad JSON fail with -4115, and any other non-zero
 * error_code is passed to the account provider and thrown.
 */
package org.f.a.a;

import android.content.Context;

import androidx.annotation.CallSuper;

import org.f.a.a.a.ResultParser;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.AccountManager2;

/**
 * Name: JsonStringParser
 * Description: 返回结果为json的解析器
 * 如果解析出现错误,则抛出{@link ApiException}
 */
public class JsonStringParser implements ResultParser<String> {
    protected Context mContext;

    protected boolean success;
    protected JSONObject json;
    protected int code;
    protected String message;

    public JsonStringParser(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    @CallSuper
    public String parse(boolean isNew, String m) throws ApiException {
        success = isNew;

        if (m == null || m.isEmpty()) {
            throw new ApiException(-4115, "result is null");
        }

        try {
            json = new JSONObject(m);
            code = json.optInt("error_code", -4112);
            message = json.optString("error_msg");

            // -4112 is the default filled in when error_code is missing, so replies without the
            // key count as success.
            if (code != 0 && code != -4112) {
                if (AccountManager2.getProvider() != null) {
                    AccountManager2.getProvider().handleServerError(mContext, code, message);
                }
                throw new ApiException(code, message);
            }

        } catch (JSONException e) {
            throw new ApiException(-4115, "");
        }

        return extractData(m);
    }

    //提取接口返回的data
    protected String extractData(String result) throws ApiException {
        String data = null;
        if (json != null) {
            // Reads from the JSONObject stored by parse; a missing data key yields an empty string
            // rather than null.
            data = json.optString("data");
        } else {
            // Only reached if no JSONObject was stored, in which case the raw text is returned
            // unchanged.
            data = result;
        }

        return data;
    }
}
