package org.galsatia.support;

import com.google.flatbuffers.FlatBufferBuilder;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.galsatia.request.SecureRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the secure requests: strings into the flatbuffer, addresses as text and the
 * payload that is encrypted into the request's encryption table.
 */
public final class RequestSupport {

    private RequestSupport() {
    }

    /** A null string is not written: 0 is the offset of an absent field. */
    public static int createString(FlatBufferBuilder fbb, String value) {
        if (value == null) {
            return 0;
        }
        return fbb.createString(value);
    }

    /** The address without host name; an IPv6 address loses its scope ("%wlan0"). */
    public static String toAddressString(InetAddress address) {
        String host = address.getHostAddress();
        if (address instanceof Inet6Address && host != null) {
            int scope = host.indexOf('%');
            if (scope >= 0) {
                host = host.substring(0, scope);
            }
        }
        return host;
    }

    /**
     * The identifying values of the request, as UTF-8 JSON: app, ids, channel and the address
     * the connection used. The SIM operator goes in only when the environment enables it (32).
     */
    public static byte[] getEncryptionPayload(SecureRequest request) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", request.getAppName());
            json.put("app_id", request.getAppId());
            json.put("token", request.getSessionToken());
            json.put("device_id", request.getDeviceId(request.getContext()));
            json.put("android_id", request.getAndroidId(request.getContext()));
            json.put("channel", request.getChannel());
            json.put("local_ip", request.getLocalIp());
            json.put("net_type", request.getNetworkType());
            if (request.getEnvironment().isEnabled(32)) {
                json.put("sim_operator", request.getSimOperator(request.getContext()));
            }
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
