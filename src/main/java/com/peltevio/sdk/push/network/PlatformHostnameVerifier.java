/*
 * Hands every hostname check to HttpsURLConnection's default verifier, which is read again on each
 * call, so OkHttp follows the platform setting.
 */
package com.peltevio.sdk.push.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {

        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
