/*
 * Handles the asynchronous result of a file upload and reports it through NetworkRequests under
 * the request id. A successful HTTP response is unwrapped from transport gzip, inflated from raw
 * deflate and parsed as JSON. A code of 1 completes the upload, optionally with the first short
 * URL; any other outcome fails it with a negative or server-supplied code.
 */
package com.fennomex.camera.lite.network;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class UploadResponseCallback implements Callback {
	final NetworkRequests.FileUploadCallback callback;
	final long requestId;
	final boolean extractUrl;

	UploadResponseCallback(NetworkRequests.FileUploadCallback callback, long requestId, boolean extractUrl) {
		this.callback = callback;
		this.requestId = requestId;
		this.extractUrl = extractUrl;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// A cancel raised by FileRequestBody goes straight to the callback with -997; other
		// network failures go through failUpload with -992 and the request id.
		if (e instanceof NetworkRequests.UserCancelIOException) {
			NetworkRequests.postFailure(-997, e.getMessage(), callback);
		} else {
			NetworkRequests.failUpload(-992, e.getMessage(), requestId);
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (response.isSuccessful()) {
			InputStream stream = null;
			try {
                ResponseBody body = response.body();
                CountingInputStream countingInputStream = new CountingInputStream(body.byteStream());
                InputStream inputStream;
                if(HttpUtils.isGzipResponse(response)){
                    inputStream = new GZIPInputStream(countingInputStream);
                    stream=inputStream;
                }else {
                    inputStream = countingInputStream;
                    stream=inputStream;
                }
				// If inflate returns null, building the string throws and the outer catch reports
				// -994 with the exception text.
				String responseString = new String(StreamUtils.inflate(stream), "utf-8");

				if (!TextUtils.isEmpty(responseString)) {
					try {
						JSONObject json = new JSONObject(responseString);

						int errCode = json.getInt("code");
						if (1 == errCode) {
							String imageUrl = null;
							// Only the first entry's url_short is used; a missing array or field
							// leaves the URL null without failing the upload.
							if (extractUrl) {
								try {
									JSONArray urls = json.getJSONArray("data");
									int uploadCount = urls.length();
									if (uploadCount > 0) {
										JSONObject object = urls.getJSONObject(0);

										imageUrl = object.getString("url_short");
									}
								} catch (Exception e) {
								}
							}
							NetworkRequests.completeUpload(requestId, imageUrl);
						} else {
							// Example: a body with code 3 and a message fails the upload with code
							// 3 and that message.
							NetworkRequests.failUpload(errCode, json.optString("message"), requestId);
						}
					} catch (Exception e) {
						NetworkRequests.failUpload(-994, "response is invalid json", requestId);
					}
					response.close();
				} else {
					NetworkRequests.failUpload(-995, "response is empty", requestId);
				}
			} catch (Exception e) {
				NetworkRequests.failUpload(-994, "exception: " + e.getMessage(), requestId);
			} finally {
                IOUtils.closeQuietly((Closeable) stream);
            }
		} else {
			// Non-2xx responses report the status itself, such as 500, as the error code.
			NetworkRequests.failUpload(response.code(), "http error", requestId);
		}
	}
}
