/*
 * Holds the parsed JSON object of a successful response; SuccessDispatchTask fills it.
 */
package com.w.sdk.push.response;

import org.json.JSONObject;

public class ResponseData {
	public JSONObject json;
}
