/*
 * Base class for the SDK's POST requests. It holds the URL, the application context, both
 * listeners and the id that HttpClient2 assigns, and it prepares the bytes and headers for
 * sending. Subclasses supply the body, the content encoding and any extra headers. getBody
 * compresses the body, and getHeaderMap adds the encoding headers, only when the encoding is
 * non-empty. The extras bundle carries subclass values alongside the request.
 */
package com.w.sdk.push.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.w.sdk.push.util.GzipCodec;
import com.w.sdk.push.util.UserAgentProvider;
import com.w.sdk.push.util.VersionProvider;
import com.w.sdk.push.response.ErrorListener;
import com.w.sdk.push.response.ResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public abstract class PushRequest<T> {

	protected Context context = null;
	private String url = null;
	protected ResponseListener<T> responseListener = null;
	private int requestId = -1;
	/**
	 * This is set only here and has no setter, so it stays true and compression depends on
	 * getContentEncoding alone.
	 */
	private boolean gzipEnabled = true;
	private ErrorListener errorListener = null;

	private Bundle extras = new Bundle();

	public PushRequest(Context context, int method, String url, ResponseListener<T> responseListener, ErrorListener errorListener) {
		setUrl(url);
		// Keeping the application context means the request never holds a shorter-lived context
		// such as an activity.
		this.context = context.getApplicationContext();
		setResponseListener(responseListener);
		setErrorListener(errorListener);
		// -1 marks a request that has not been enqueued.
		setRequestId(-1);
	}

	public int getRequestId() {
		return requestId;
	}

	public ErrorListener getErrorListener() {
		return errorListener;
	}

	public ResponseListener<T> getResponseListener() {
		return responseListener;
	}

	public String getUrl() {
		return this.url;
	}

	public abstract byte[] buildBody();

	/**
	 * @return the data for POST request.
	 */
	public byte[] getBody() {
		// An encoding of "gzip" gives the codec's compressed bytes; a null or empty encoding sends
		// buildBody's bytes as they are.
		if (gzipEnabled && !TextUtils.isEmpty(getContentEncoding())) {
			return GzipCodec.forEncoding(getContentEncoding()).compress(buildBody());
		} else {
			return buildBody();
		}
	}

	protected abstract String getContentEncoding();

	public boolean isGzipEnabled() {
		return gzipEnabled;
	}

	protected abstract Map<String, String> getExtraHeaders();

	public Headers getHeaders() {
		Map<String, String> headerMap = getHeaderMap();
		// An empty map gives null rather than an empty Headers, so HttpClient2 leaves the
		// request's headers unset.
		if (headerMap != null && headerMap.size() > 0) {
			Set<String> keys = headerMap.keySet();
			if (keys != null && keys.size() > 0) {
				Headers.Builder b = new Headers.Builder();
				for (String key : keys) {
					// Empty keys are skipped, and set() replaces any earlier value for the same
					// name.
					if (TextUtils.isEmpty(key)) {
						continue;
					}
					b.set(key, headerMap.get(key));
				}
				return b.build();
			}
		}

		return null;
	}

	public Map<String, String> getHeaderMap() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", UserAgentProvider.getUserAgent());
		headers.put("X-version", VersionProvider.getVersion());
		if (!TextUtils.isEmpty(getContentEncoding())) {
			headers.put("Accept-Encoding", GzipCodec.getAcceptEncoding());
			// The Content-Encoding value is always "gzip", whatever non-empty string
			// getContentEncoding returns.
			headers.put("Content-Encoding", "gzip");
		}

		if (getExtraHeaders() != null) {
			// Extra headers are added last, so a subclass can override any default above.
			headers.putAll(getExtraHeaders());
		}

		return headers;
	}

	public Bundle getExtras() {
		return extras;
	}

	/*
	 * Setters
	 */
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setResponseListener(ResponseListener<T> responseListener) {
		this.responseListener = responseListener;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCharset() {
		return "UTF-8";
	}
}
