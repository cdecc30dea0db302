/*
 * Owns one shared OkHttpClient and a table of in-flight calls keyed by an int request id. enqueue
 * turns a TimestampedRequest into a POST and hands it to OkHttp with an HttpCallback, then records
 * the call and writes the id back onto the request. Each dispatch task later calls cancelRequest
 * with that id, which cancels the call if still live and removes it from the table. mainHandler is
 * created together with the client, so getClient or getOrCreateClient must run before any task is
 * posted.
 */
package com.w.sdk.push.http;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.w.sdk.push.request.TimestampedRequest;
import com.w.sdk.push.response.ErrorListener;
import com.w.sdk.push.response.ResponseListener;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shares an HTTP connection
 */
public class HttpClient2 {
	/**
	 * Source of request ids: the first id handed out is -2147483647, the next -2147483646, and so
	 * on.
	 */
	private static AtomicInteger requestCounter = new AtomicInteger(-2147483647);
	/**
	 * Posts dispatch tasks to the main thread; it stays null until the client is first built.
	 */
	static Handler mainHandler = null;
	private static volatile OkHttpClient client = null;
	private static MediaType textType = MediaType.parse("text/plain; charset=utf-8");
	private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Calls by request id; entries are added in enqueue and removed by cancelRequest, removeCall
	 * or cancelAll.
	 */
	private static SparseArray<Call> calls = new SparseArray<>();

	/**
	 * Cancels and forgets all tracked calls, then makes sure the client exists.
	 */
	public static void cancelAll() {
		if (HttpClient2.calls != null) {
			for (int i = 0; i < HttpClient2.calls.size(); i++) {
				Call call = HttpClient2.calls.valueAt(i);
				if (call != null && !call.isCanceled()) {
					call.cancel();
				}
			}
			HttpClient2.calls.clear();
		}
		getOrCreateClient();
	}

	/**
	 * @return the preset httpclient
	 */
	public static OkHttpClient getClient() {
		return getOrCreateClient();
	}

	public static OkHttpClient getOrCreateClient() {
		// Double-checked creation. The volatile read skips locking once the client exists, and the
		// second check stops two threads from both building it.
		if (client == null) {
			synchronized (HttpClient2.class) {
				if (client == null) {
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					// Connect, write and read timeouts are each 30000 ms.
					builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
					builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
					configureTls(builder);
					builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
					client = builder.build();
					mainHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return client;
	}

	/**
	 * @return true if the request has been cancelled.
	 */
	public static boolean cancelRequest(int requestId) {
		// Returns false when there is no client or nothing is tracked.
		if (client == null || calls.size() <= 0) {
			return false;
		}

		Call call = getCall(requestId);
		if (call == null) {
			return false;
		}

		// A call that was already cancelled is not cancelled again, but it is still removed and
		// true is returned.
		if (!call.isCanceled()) {
			call.cancel();
		}

		removeCall(requestId);

		return true;
	}

	/**
	 * Builds an SSLContext with the default key and trust managers, which the null arguments
	 * select, and uses its socket factory. If getInstance throws, sc stays null and OkHttp's
	 * default factory is kept. Hostnames are checked by the platform's default verifier.
	 */
	private static void configureTls(OkHttpClient.Builder client) {
		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("SSL");
			if (sc != null) {
				// default trust managers of the platform
				sc.init(null,
						null,
						new SecureRandom());
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		client.hostnameVerifier(new PlatformHostnameVerifier());

		if (sc != null) {
			client.sslSocketFactory(sc.getSocketFactory());
		}
	}

	// 异步请求
	public static int enqueue(final TimestampedRequest request) {

		// Called for its side effect of building the client and mainHandler, both of which are
		// used below.
		getClient();

		final ResponseListener responseListener = request.getResponseListener();
		final ErrorListener errorListener = request.getErrorListener();

		String url = request.getUrl();
		RequestBody body = null;

		try {
			byte[] data = request.getBody();
			// With gzip enabled, the bytes from getBody, compressed or not, are sent unchanged as
			// text/plain. Otherwise they are decoded with the request charset and sent as JSON
			// text.
			if (request.isGzipEnabled()) {
				body = RequestBody.create(textType, data);
			} else {
				String postText = new String(data, request.getCharset());
				body = RequestBody.create(jsonType, postText);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mainHandler.post(new ErrorDispatchTask(errorListener, e, request));

			return -1;
		}

		Request.Builder builder = new Request.Builder();

		Headers headers = request.getHeaders();
		if (headers != null) {
			builder.headers(headers);
		}

		// An unparsable URL returns -1 without notifying any listener.
		try {
			builder.url(url);
		} catch (Exception e) {
			return -1;
		}

		builder.post(body);

		Request r = builder.build();

		Call call = client.newCall(r);
		call.enqueue(new HttpCallback(errorListener, request, responseListener));

		// The id is assigned after the call is enqueued. It is stored both in the table and on the
		// request so the dispatch tasks can find and release it.
		int requestId = requestCounter.getAndIncrement();

		putCall(requestId, call);
		request.setRequestId(requestId);

		return requestId;
	}

	private static Call getCall(int requestId) {
		return (Call) calls.get(requestId);
	}

	private static void putCall(int requestId, Call call) {
		calls.put(requestId, call);
	}

	public static void removeCall(int requestId) {
		calls.remove(requestId);
	}
}
