/*
 * Adds device and network identity to the deflated request. Subclasses supply the app, device and
 * session identifiers. getRequestInfo gathers them once through RequestInfoCollector and caches
 * the result. intercept records the local address and network type of the connection the call is
 * using, so getLocalIp and getNetworkType reflect the latest intercept and stay null and 0 before
 * it. loadKey reads a key table from a compressed asset and falls back to a built-in key with id
 * 1.
 */
package org.galsatia.request;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;

import key.schema.KeyTable;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

import org.bridevo.asset.AssetVersionReader;
import org.interlaken.common.net.NetworkUtils;
import org.galsatia.DefaultKey;
import org.galsatia.support.RequestInfoCollector;
import org.galsatia.support.RequestSupport;

/**
 * 携带设备及网络信息的Http请求
 */
public abstract class NetworkRequest extends DeflateRequest {

    private Context context;
    private RequestInfo requestInfo;
    private String localIp;
    private int networkType = 0;

    @Deprecated
    public NetworkRequest(Context context) {
        // The endpoint is empty with this constructor, and SecureRequest writes the endpoint into
        // the host table.
        super(context, "");
        this.context = context;
    }

    public NetworkRequest(Context context, String endpoint) {
        super(context, endpoint);
        this.context = context;
    }

    @Nullable
    public static KeyInfo loadKey(Context context) {
        // When the asset yields a buffer, the key id comes from the table and the key bytes are
        // its Base64 text, decoded without line wrapping. Otherwise the built-in DefaultKey bytes
        // are used with id 1.
        ByteBuffer buffer = AssetVersionReader.readCompressedAsset(context, "z_p_f.p2");
        if (buffer != null) {
            KeyTable key = KeyTable.fromBuffer(buffer);
            String keyStr = key.keyData();
            return new KeyInfo(
                    (byte) key.keyId(),
                    Base64.decode(keyStr, Base64.NO_WRAP));
        }
        return new KeyInfo((byte) 1, DefaultKey.BYTES);
    }

    public abstract String getAppName();

    /**
     * 返回Secret Key
     */
    public abstract byte[] getSecretKey();

    protected abstract boolean isEncryptionEnabled();

    /**
     * 返回设备Id
     */
    public abstract String getDeviceId(Context context);

    /**
     * 返回获取到的AndroidId
     */
    public abstract String getAndroidId(Context context);

    /**
     * 返回IP地址列表
     */
    public abstract List<String> getIpAddresses(Context context);

    /**
     * 返回Sim运营商
     */
    public abstract String getSimOperator(Context context);

    /**
     * 返回AppId
     */
    public abstract String getAppId();

    /**
     * 返回Session Token
     */
    public abstract String getSessionToken();

    public abstract String getChannel();

    protected RequestInfo getRequestInfo() {
        // The info is collected on the first call and cached for this object's life; later calls
        // return the same object even if the device state has changed.
        if (requestInfo == null) {
            requestInfo = RequestInfoCollector.collect(context, this);
        }
        return requestInfo;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // These locals start as null and 0, so a failure anywhere below resets both fields instead
        // of keeping values from an earlier call.
        String ip = null;
        int networkType = 0;
        try {
            // chain.connection() is null for an application interceptor, in which case no address
            // or network type is recorded.
            Connection connection = chain.connection();
            if (connection != null) {
                Socket socket = connection.socket();
                if (socket != null) {
                    InetAddress address = socket.getLocalAddress();
                    if (address != null) {
                        ip = RequestSupport.toAddressString(address);
                        // 在设置网络类型之前，先获取ip地址
                        networkType = NetworkUtils.getNetworkType(context, address);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        this.localIp = ip;
        this.networkType = networkType;
        // BaseRequest.intercept notifies the session and then proceeds with the chain.
        return super.intercept(chain);
    }

    @Override
    public final Context getContext() {
        return context;
    }

    public final String getLocalIp() {
        return localIp;
    }

    /**
     * 获取当前网络类型
     */
    public final int getNetworkType() {
        return networkType;
    }
}
