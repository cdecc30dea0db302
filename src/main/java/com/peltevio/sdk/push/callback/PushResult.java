package com.peltevio.sdk.push.callback;

import org.json.JSONObject;

/**
 * A push server's answer.
 */
public class PushResult {
    public JSONObject data;
}
