package org.teltabex.xut.request;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import org.galsatia.CloudResult;
import org.galsatia.parser.ResponseParser;

/**
 * Reads the scheduler request's JSON answer: code, text, keywords (name to value), crc32, token.
 */
public class RequestHelper extends ResponseParser<ApiResponse> {
    private final Context context;

    public RequestHelper(Context context) {
        this.context = context;
    }

    @Override
    public CloudResult<ApiResponse> parse(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            return CloudResult.failure(CloudResult.CODE_HTTP_ERROR, new IOException("HTTP " + response.code()));
        }
        try {
            JSONObject json = new JSONObject(response.body().string());
            ApiResponse data = new ApiResponse();
            data.text = json.optString("text", null);
            data.crc32 = json.optInt("crc32");
            data.token = json.optString("token", null);
            JSONObject keywords = json.optJSONObject("keywords");
            if (keywords != null) {
                data.keywords = new HashMap<>();
                for (Iterator<String> keys = keywords.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.keywords.put(key, keywords.getString(key));
                }
            }
            return new CloudResult<>(json.optInt("code", -1), data);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
