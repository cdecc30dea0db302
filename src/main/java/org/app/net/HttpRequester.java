package org.app.net;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequester {

    private final ExecutorService executor = Executors.newFixedThreadPool(8);

    private Context context;

    private static HttpRequester instance;

    private final HashMap<Long, Listener> pendingListeners = new HashMap<Long, Listener>();

    public static class DataResponse {
        public byte[] body;
        // 0 ok, -2 no response, -3 error, -5 bad status, -6 empty body
        public int resultCode = -1;
        public int httpStatus = -1;
    }

    public interface Listener {
        void onResult(DataResponse response);
    }


    private HttpRequester() {

    }



    public static HttpRequester getInstance() {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        instance = getInstance();
        instance.context = context.getApplicationContext();
    }


    public void enqueue(String url, byte[] data, Listener listener, int mode) {
        final long ts = System.nanoTime();
        if (listener != null) {
            synchronized (pendingListeners) {
                Iterator<Map.Entry<Long, Listener>> iter = pendingListeners.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Long, Listener> entry = iter.next();
                    if (entry.getValue() == listener) {
                        iter.remove();
                        break;
                    }
                }
                pendingListeners.put(ts, listener);
            }
        }
        executor.submit(new InnerCallable(url, data, ts, mode));
    }


    private class InnerCallable implements Callable<DataResponse> {
        private String url;
        private byte[] payload;
        private long requestId;
        private int mode;

        InnerCallable(String url, byte[] payload, long requestId, int mode) {
            this.url = url;
            this.payload = payload;
            this.requestId = requestId;
            this.mode = mode;
        }


        private DataResponse executeRequest() {
            DataResponse rs = new DataResponse();
            DefaultHttpClient client = HttpClientFactory.createHttpClient();
            HttpUriRequest httpRequest = buildRequest();
            HttpResponse httpResponse = HttpClientFactory.execute(client, httpRequest);
            if (httpResponse == null) {
                rs.resultCode = -2;
                client.getConnectionManager().shutdown();
                return rs;
            }
            onResponseHeaders(httpResponse);
            HttpEntity entity = null;
            InputStream is = null;
            int httpStatus = httpResponse.getStatusLine().getStatusCode();
            rs.httpStatus = httpStatus;
            rs.resultCode = httpStatus >= 200 && httpStatus < 300 ? 0 : -5;
            if (rs.resultCode == 0) {
                try {
                    entity = httpResponse.getEntity();
                    CountingInputStream countingStream = new CountingInputStream(entity.getContent());
                    if (HttpClientFactory.isGzipEncoded(httpResponse)) {
                        is = new GZIPInputStream(countingStream);
                    } else {
                        is = countingStream;
                    }
                    long time = System.currentTimeMillis();
                    byte[] responseBody = decodeStream(is);
                    rs.body = responseBody;
                    if (responseBody != null && responseBody.length > 0) {
                        rs.resultCode = 0;
                    } else {
                        rs.resultCode = -6;
                    }
                    entity.consumeContent();
                } catch (Exception e) {
                    rs.resultCode = -3;
                } finally {
                    PayloadEncoder.closeQuietly(is);
                    client.getConnectionManager().shutdown();
                }
            } else {
                client.getConnectionManager().shutdown();
            }
            return rs;

        }

        private void onResponseHeaders(HttpResponse httpResponse) {

        }

        private byte[] decodeStream(InputStream is) {
            byte[] response;
            if (is == null) {
                return null;
            }
            switch (mode) {
                case 1:
                    response = StreamUtils.inflate(is);
                    return response;
                case 2:
                    response = StreamUtils.gunzip(is);
                    return response;
                default:
                    response = StreamUtils.readBytes(is);
                    return response;
            }
        }

        private HttpUriRequest buildRequest() {
            HttpUriRequest request = null;
            if (isGetMethod() == 1) {
                request = new HttpGet(url);
            } else {
                request = new HttpPost(url);
                ((HttpPost) request).setEntity(buildRequestEntity(payload));
            }
            HttpClientFactory.addNoCacheHeaders(request);
            request.setHeader("Content-Type", "application/octet-stream");
            request.setHeader("Connection", "Close");
            return request;
        }

        /**
         * 采用了get的方式
         */
        private int isGetMethod() {
            switch (mode) {
                case 4:
                case 5:
                    return 1;
                default:
                    return 0;
            }
        }


        public HttpEntity buildRequestEntity(byte[] data) {
            if (data == null) {
                return null;
            }
            PayloadEncoder builder = new PayloadEncoder(data);
            switch (mode) {
                case 1:
                    builder.compress();
                    builder.prefixLength();
                    break;
                case 2:
                    builder.obfuscate(5, 94);
                    break;
                case 6:
                    builder.urlEncode();
                    break;
            }
            return builder.toEntity();
        }

        @Override
        public DataResponse call() throws Exception {
            DataResponse rs;
            try {
                rs = executeRequest();
            } catch (Exception e) {
                rs = new DataResponse();
                rs.resultCode = -3;
            }
            Listener listener = null;
            if (requestId > 0) {
                synchronized (pendingListeners) {
                    listener = pendingListeners.remove(requestId);
                }
            }
            if (listener != null) {
                listener.onResult(rs);
            }
            return rs;
        }
    }


}
