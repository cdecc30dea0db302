/*
 * Checks each hostname by delegating to the default verifier that HttpsURLConnection holds at the
 * time of the call.
 */
package com.w.sdk.push.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String arg0, SSLSession arg1) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
	}
}
