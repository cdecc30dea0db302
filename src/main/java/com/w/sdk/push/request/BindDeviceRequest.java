/*
 * Builds the POST that binds this device's FCM registration id to the push server, at the push
 * host's broadcast/binddevice path. The public constructor fills in the app id, the provider "fcm"
 * and the platform "android". buildBody writes these, with the client id, the start timestamp and
 * the device query string, into a JSON object encoded in the request charset. Because
 * getContentEncoding returns "gzip", PushRequest compresses that body and adds the encoding
 * headers.
 */
package com.w.sdk.push.request;

import android.content.Context;

import com.sdk.push.AppIdReader;
import com.sdk.push.PushSdkProp;
import com.w.sdk.push.http.DeviceInfo;
import com.w.sdk.push.response.ErrorListener;
import com.w.sdk.push.response.ResponseData;
import com.w.sdk.push.response.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class BindDeviceRequest extends TimestampedRequest {

	private String registrationId = null;
	private int appId = 0;
	private String provider = null;
	private String clientId = null;
	private String platform = null;

	private BindDeviceRequest(Context context, String clientId, String registrationId,
	                         int appId, String provider, String platform, String url,
	                         ResponseListener<ResponseData> callback, ErrorListener errorListener) {
		super(context, 1, url, callback, errorListener);
		this.registrationId = registrationId;
		this.appId = appId;
		this.clientId = clientId;
		this.provider = provider;
		this.platform = platform;

		// The registration id and provider are also copied into the extras bundle under status
		// keys.
		getExtras().putString("status_key_conn", this.registrationId);
		getExtras().putString("status_key_sp", this.provider);
	}

	@Override
	public byte[] buildBody() {
		JSONObject json = new JSONObject();
		try {
			json.put("registrationId", this.registrationId);
			// appId is sent as a string, so 42 becomes "42".
			json.put("appId", String.valueOf(appId));
			json.put("sp", this.provider);
			json.put("platform", this.platform);
			// putOpt skips the key when clientId is null. A null registrationId, sp or platform
			// passed to put removes that key instead.
			json.putOpt("clientId", this.clientId);
			// The first call fixes the timestamp, so later rebuilds of the body reuse the same
			// value.
			json.put("timestamp", this.getStartTime());

			json.put("ext", DeviceInfo.buildQueryString(context));
		} catch (JSONException ignored) {
		}

		String postText = json.toString();
		byte[] data = null;
		try {
			data = postText.getBytes(getCharset());
		} catch (Exception ignored) {
		}

		// If encoding fails, the body falls back to an empty JSON object.
		if (data == null) {
			data = "{}".getBytes();
		}

		return data;
	}

	public BindDeviceRequest(Context context, String clientId, String registrationId, ResponseListener<ResponseData> callback, ErrorListener errorListener) {
		this(context, clientId, registrationId, AppIdReader.getAppIdInt(), "fcm", "android",
				PushSdkProp.getInstance().getPushHost() + "broadcast/binddevice",
				callback, errorListener);
	}

	@Override
	protected String getContentEncoding() {
		return "gzip";
	}
}
