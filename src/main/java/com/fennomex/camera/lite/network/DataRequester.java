/*
 * Sends binary payloads over HTTP through a shared OkHttp client, either blocking on the caller's
 * thread or on an eight-thread pool, and reports each outcome as a DataResponse of result code,
 * HTTP code, body bytes and error text. An InnerCallable carries one request: it encodes the body
 * according to its type value, posts it (or issues a GET for types 4 and 5), unwraps gzip
 * transport encoding, then decodes the body by the same type. Asynchronous callers register a
 * Listener keyed by address, and that map is read only when a request completes. So whichever
 * listener is registered for the address at that moment receives the result.
 */
package com.fennomex.camera.lite.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.Closeable;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.framed.StreamResetException;

import org.apache.commons.io.IOUtils;
import org.dorravio.library.context.AccountKeys;
import org.galsatia.CommonHeaders;

public class DataRequester {
    /**
     * Set only after its context is filled in, and volatile so other threads reading it in
     * getInstance see a fully built object.
     */
    private static volatile DataRequester instance;

    public static final MediaType OCTET_STREAM_TYPE =
            MediaType.parse("application/octet-stream");

    /**
     * Runs only the tasks submitted by requestAsync; the synchronous request methods never use it.
     */
    private final ExecutorService executor;

    /**
     * Maps a request address to the listener for its result; every access is synchronized on this
     * map, and one listener instance is kept under at most one address.
     */
    private final HashMap<String, Listener> listeners;
    private Context context;

    public interface Listener {
        void onDataResponse(DataResponse response);
    }

    /**
     * resultCode is 0 on success, -2 when no response arrived, -3 when building or reading failed,
     * -5 for a non-2xx status and -6 for an empty or undecodable body; httpCode holds the status
     * or a negative code from applyErrorCode.
     */
    public static class DataResponse {
        public int resultCode;
        public int httpCode;
        public byte[] data;
        public String errorMessage;

        /**
         * An httpCode still at -1 after a failed call means the exception matched none of the
         * cases in applyErrorCode.
         */
        public DataResponse() {
            this.resultCode = -1;
            this.httpCode = -1;
        }
    }

    private DataRequester() {
        this.executor = Executors.newFixedThreadPool(8);
        this.listeners = new HashMap<>();
    }

    public static DataRequester getInstance() {
        if(instance == null) {
            synchronized (DataRequester.class) {
                if(instance == null) {
                    DataRequester requester = new DataRequester();
                    // The context is captured once here and reused by every request when the
                    // common headers are applied.
                    requester.context = AccountKeys.getContext();
                    instance = requester;
                }
            }
        }

        return instance;
    }

    /**
     * Blocks the calling thread; listeners are not notified because execute is called directly
     * rather than call, and an exception escaping execute reaches the caller instead of becoming
     * resultCode -3.
     */
    public DataResponse request(String address, byte[] requestBytes, int responseBodyType, ArrayMap<String, String> header) {
        InnerCallable callable = new InnerCallable(address, requestBytes, responseBodyType, header);
        return callable.execute();
    }

    /**
     * Same as above, sending only the common headers.
     */
    public DataResponse request(String address, byte[] requestBytes, int responseBodyType) {
        InnerCallable callable = new InnerCallable(address, requestBytes, responseBodyType);
        return callable.execute();
    }

    /**
     * Returns at once and discards the Future from submit, so with a null listener the result is
     * dropped.
     */
    public void requestAsync(String address, byte[] requestBytes, Listener listener, int responseBodyType) {
        if (listener != null) {
            synchronized (listeners) {
                // Unregisters this listener, compared by identity, from any earlier address so it
                // follows only its latest request; a different listener for the same address is
                // replaced by put.
                Iterator<Map.Entry<String, Listener>> iterator = listeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Listener> entry = iterator.next();
                    if (entry.getValue() == listener) {
                        iterator.remove();
                        break;
                    }
                }
                this.listeners.put(address, listener);
            }
        }

        InnerCallable callable = new InnerCallable(address, requestBytes, responseBodyType);
        this.executor.submit(callable);
    }

    /**
     * A request already running still completes, but call then finds no listener and returns
     * without notifying anyone.
     */
    public void removeListener(String address) {
        synchronized (this.listeners) {
            this.listeners.remove(address);
        }
    }

    /**
     * One request's parameters; type picks both the body encoding on the way out and the decoding
     * on the way back.
     */
    private class InnerCallable implements Callable<DataResponse> {
        private String url;
        private byte[] body;
        private int type;
        private ArrayMap<String, String> headers;


        InnerCallable(String url, byte[] body, int type) {
            this.url = url;
            this.body = body;
            this.type = type;
        }

        InnerCallable(String url, byte[] body, int type, ArrayMap<String, String> headers) {
            this.url = url;
            this.body = body;
            this.type = type;
            if (headers != null) {
                // The caller's map is copied so later changes to it do not affect this request.
                this.headers = new ArrayMap<>(headers);
            }
        }

        /**
         * Types 4 and 5 give 1, meaning a body-less GET; every other type gives 0, meaning a POST
         * with an encoded body.
         */
        private int getRequestMode() {
            switch (type) {
                case 4:
                case 5:
                    return 1;
            }
            return 0;
        }

        private void handleResponse(Response response) {
        }

        private DataResponse execute() {
            DataResponse result = new DataResponse();
            OkHttpClient client = HttpUtils.getClient();
            Request.Builder requestBuilder = new Request.Builder();
            // Common headers come first; caller headers are then appended with addHeader, which
            // adds a value rather than replacing one of the same name.
            CommonHeaders.apply(DataRequester.this.context, requestBuilder);
            // 调用方添加的自定义Header
            if (this.headers != null) {
                for (int i = 0; i < this.headers.size(); i++) {
                    requestBuilder.addHeader(this.headers.keyAt(i), this.headers.valueAt(i));
                }
            }
            if (getRequestMode() == 1) {
                // A builder with no method set sends GET, so the body is ignored in this mode.
                requestBuilder.url(url);
            } else {
                byte[] encodedBody = encodeBody(body);
                RequestBody requestBody = RequestBody.create(OCTET_STREAM_TYPE, encodedBody);
                requestBuilder.url(url).post(requestBody);
            }
            Request request = requestBuilder.build();
            Response response = null;
            try {
                // Any exception leaves response null, and applyErrorCode turns its class into a
                // negative httpCode.
                response = HttpUtils.execute2(client, request);
            } catch (Exception e) {
                result.errorMessage = e.toString();
                applyErrorCode(result, e);
            }

            if (response == null) {
                // Example: a DNS failure ends here with resultCode -2 and httpCode -11.
                result.resultCode = -2;
                return result;
            }

            handleResponse(response);

            int httpCode = response.code();
            // A status of -1 is recorded as -2.
            if (httpCode == -1) {
                result.httpCode = -2;
            } else {
                result.httpCode = httpCode;
            }

            // Only 2xx statuses read the body; a 404 gives resultCode -5, httpCode 404 and no
            // data.
            result.resultCode = httpCode >= 200 && httpCode < 300 ? 0 : -5;
            if (result.resultCode == 0) {
                InputStream inputStream = null;
                try {
                    ResponseBody body = response.body();
                    CountingInputStream countingInputStream = new CountingInputStream(body.byteStream());
                    // Transport gzip, signalled by Content-Encoding, is unwrapped here before
                    // readBody applies the type's own decoding.
                    if (HttpUtils.isGzipResponse(response)) {
                        inputStream = new GZIPInputStream(countingInputStream);
                    } else {
                        inputStream = countingInputStream;
                    }
                    byte[] responseBytes = readBody(inputStream);

                    result.data = responseBytes;
                    // readBody returns null when decoding fails, so a bad body reports -6 like an
                    // empty one rather than -3.
                    result.resultCode = result.data != null && result.data.length > 0 ? 0 : -6;

                    response.close();
                } catch (Exception e) {
                    // Failures while building the streams, such as a malformed gzip header, land
                    // here.
                    result.resultCode = -3;
                } finally {
                    // Closing the outermost stream also closes the body stream it wraps.
                    IOUtils.closeQuietly((Closeable) inputStream);
                }
            } else {
                // Non-2xx bodies are closed unread to release the connection.
                response.close();
            }

            return result;
        }

        @Override
        public DataResponse call() {
            DataResponse response;
            try {
                response = execute();
            } catch (Exception e) {
                response = new DataResponse();
                response.resultCode = -3;
            }

            Listener listener = null;
            // A null or empty URL skips the lookup, so no listener is notified.
            if (!TextUtils.isEmpty(url)) {
                synchronized (listeners) {
                    listener = listeners.get(url);
                }
            }
            if (listener != null) {
                listener.onDataResponse(response);
            }
            return response;
        }

        /**
         * Type 1 expects raw deflate, matching PayloadCompressor.deflate; type 2 expects gzip;
         * other types are read as they are; each helper returns null on failure.
         */
        private byte[] readBody(InputStream inputStream) {
            if (inputStream == null) {
                return null;
            }
            byte[] byteArray;
            switch (type) {
                case 1:
                    byteArray = StreamUtils.inflate(inputStream);
                    break;
                case 2:
                    byteArray = StreamUtils.gunzip(inputStream);
                    break;
                default:
                    byteArray = StreamUtils.readAll(inputStream);
            }
            return byteArray;
        }

        /**
         * A null body gives null; type 1 deflates then prefixes the compressed length, type 2
         * builds the version 5 CRC frame with bytes XORed by 94, and other types pass through
         * unchanged.
         */
        private byte[] encodeBody(byte[] body) {
            if (body == null) {
                return null;
            }
            byte[] result;
            PayloadCompressor compressor = new PayloadCompressor(body);
            switch (type) {
                case 1:
                    compressor.deflate().prependLength();
                    result = compressor.getData();
                    break;
                case 2:
                    // The XOR is applied to the array the compressor holds, which here is this
                    // request's own body array, so the body field is altered after encoding.
                    compressor.encryptWithCrc(5, 94);
                    result = compressor.getData();
                    break;
                default:
                    result = compressor.getData();
                    break;
            }
            return result;
        }
    }

    /**
     * Maps the exception class to an httpCode from -10 to -17; any other exception leaves it at
     * -1, and execute sets resultCode separately.
     */
    private void applyErrorCode(DataResponse response, Exception e) {
        if (e instanceof SocketTimeoutException) {
            // 超时
            response.httpCode = -10;
        } else if (e instanceof UnknownHostException) {
            // HOST解析失败
            response.httpCode = -11;
        } else if (e instanceof UnknownServiceException) {
            response.httpCode = -12;
        } else if (e instanceof ProtocolException) {
            response.httpCode = -13;
        } else if (e instanceof SocketException) {
            // 网络连接错误
            response.httpCode = -14;
        } else if (e instanceof SSLException) {
            response.httpCode = -15;
        } else if (e instanceof RouteException) {
            // 网络连接错误
            response.httpCode = -16;
        } else if (e instanceof StreamResetException) {
            response.httpCode = -17;
        }
    }
}
