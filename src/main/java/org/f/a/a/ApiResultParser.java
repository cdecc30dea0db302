/*
 * Base parser for JSON server replies. parse rejects null or empty text and bodies whose
 * error_code is neither 0 nor absent, reporting those codes to the account provider before
 * throwing, and only then hands the raw text to the subclass's parseBody.
 */
package org.f.a.a;

import android.content.Context;

import androidx.annotation.CallSuper;

import org.f.a.a.a.ResultParser;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.AccountManager2;

/**
 * Name: ApiResultParser.java
 * Description:  解析器，主要解析服务器返回的json结果，以及服务器内部错误码，并处理
 */
public abstract class ApiResultParser<T> implements ResultParser<T> {
    protected boolean success;
    protected JSONObject json;
    protected int code;
    protected String message;
    public Context context;

    public ApiResultParser(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    @CallSuper
    public T parse(boolean isNew, String  result) throws ApiException {
        success = isNew;

        if (result == null || result.isEmpty()) {
            throw new ApiException(-4115, "result is null");
        }

        try {
            json = new JSONObject(result);
            // An absent error_code becomes -4112, which passes like 0; for example {"data":1}
            // reaches parseBody while {"error_code":5} throws with code 5.
            code = json.optInt("error_code", -4112);
            message = json.optString("error_msg");

            if (code != 0 && code != -4112) {
                if (AccountManager2.getProvider() != null) {
                    AccountManager2.getProvider().handleServerError(context, code, message);
                }
                throw new ApiException(code, message);
            }

        } catch (JSONException e) {
            // Malformed JSON is reported as -4115 with an empty message, the same code used for
            // empty input.
            throw new ApiException(-4115, "");
        }

        return parseBody(result);
    }

    //子类实现，解析结果
    protected abstract T parseBody(String m) throws ApiException;
}
