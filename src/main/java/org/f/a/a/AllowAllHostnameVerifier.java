/*
 * Hostname check for the OkHttp client built in OkHttpRequest: each verification is handed to the
 * platform's default HttpsURLConnection verifier, so its results match that verifier's.
 */
package org.f.a.a;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 描述: 使用系统默认的主机名校验.
 */

class AllowAllHostnameVerifier implements HostnameVerifier {
    final OkHttpRequest client;

    AllowAllHostnameVerifier(OkHttpRequest client) {
        this.client = client;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
