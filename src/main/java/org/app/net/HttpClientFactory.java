package org.app.net;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientFactory {


    public static DefaultHttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        ConnManagerParams.setTimeout(params, 2000);
        ConnManagerParams.setMaxTotalConnections(params, 8);
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        HttpConnectionParams.setStaleCheckingEnabled(params, true);
        params.setIntParameter("http.protocol.max-redirects", 30);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sSSLSocketFactory = SSLSocketFactory.getSocketFactory();
        registry.register(new Scheme("https", sSSLSocketFactory, 443));
        HttpProtocolParams.setUserAgent(params, UserAgent.getUserAgent());
        HttpProtocolParams.setUseExpectContinue(params, false);

        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
        return new DefaultHttpClient(manager, params);
    }



    public static boolean isGzipEncoded(HttpResponse httpResponse) {
        Header header = httpResponse.getLastHeader("Content-Encoding");
        if (header != null && ("gzip".equalsIgnoreCase(header.getValue()))) {
            return true;
        }
        return false;
    }

    public static void addNoCacheHeaders(HttpUriRequest request) {
        request.setHeader("Cache-Control", "no-cache");
        request.setHeader("Pragma", "no-cache");
        request.setHeader("Accept-Encoding", "gzip");
        request.setHeader("Accept-Charset", "utf-8");
        request.setHeader("Accept", "*/*");
    }

    public static HttpResponse execute(HttpClient httpClient, HttpUriRequest httpRequest) {
        HttpResponse response = null;

        try {
            response = httpClient.execute(httpRequest);
        } catch (Exception e) {
            return null;
        }

        return response;
    }

}
