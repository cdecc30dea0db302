/*
 * Builds the FlatBuffer payload that DeflateRequest compresses. buildRequestBytes runs an
 * EnvironmentChecker and then the subclass's buildPayload, and copies the finished bytes out.
 * Subclasses compose their payload with encodeRequest or encodeDefault, which encode system, host
 * and network tables from the cached RequestInfo plus an encryption table. They can also use
 * encodeDeviceInfo, which encodes screen metrics and fields gated by RequestEnvironment bits. The
 * encryption table holds a payload from RequestSupport encrypted with a fresh AES key, and that
 * key encrypted with RSA under the given key or one from loadKey. Any failure in the check or the
 * build ends as a RequestBuildException.
 */
package org.galsatia.request;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.Request;

import org.device.core.util.CryptoUtils.AES;
import org.device.core.util.CryptoUtils.RSA;
import org.device.core.util.EnvironmentChecker;
import org.galsatia.RequestEnvironment;
import org.galsatia.error.RequestBuildException;
import org.galsatia.protocol.flat.table.DeviceTable;
import org.galsatia.protocol.flat.table.EncryptionTable;
import org.galsatia.protocol.flat.table.HostTable;
import org.galsatia.protocol.flat.table.NetworkTable;
import org.galsatia.protocol.flat.table.RequestTable;
import org.galsatia.protocol.flat.table.SystemTable;
import org.galsatia.support.RequestSupport;

/**
 * 表示一个安全请求
 */
public abstract class SecureRequest extends NetworkRequest {

    /**
     * 业务请求参数
     */
    public String appId;

    /**
     * Set through setSessionToken and returned by getSessionToken.
     */
    protected String sessionToken;

    public SecureRequest(Context context, String requestPath) {
        super(context, requestPath);
    }

    private int encodeNetwork(FlatBufferBuilder fbb, RequestInfo requestInfo) {
        if (requestInfo == null) {
            // Offset 0 means no table, so RequestTable gets no network entry.
            return 0;
        }
        RequestInfo.NetworkInfo info = requestInfo.network;
        if (info == null) {
            return 0;
        }
        int networkName = RequestSupport.createString(fbb, info.networkName);
        // The fourth NetworkTable field is written as 0 on every call.
        return NetworkTable.create(fbb,
                networkName,
                info.metered,
                info.roaming,
                0,
                info.networkType);
    }

    /**
     * This is a helper method while building flatbuf.
     */
    private boolean initialize(FlatBufferBuilder fbb) throws RequestBuildException {

        // Any exception thrown here stops the build; buildRequestBytes swallows it and reports the
        // build as failed.
        new EnvironmentChecker(getContext()).check();

        return buildPayload(fbb);
    }

    protected final int encodeRequest(FlatBufferBuilder fbb, @Nullable KeyInfo keyInfo) {
        // All child tables, strings and vectors are finished before RequestTable.create starts its
        // own table, because a FlatBufferBuilder cannot build one object inside another.
        RequestInfo requestInfo = getRequestInfo();
        int systemInfo = encodeSystemInfo(fbb, requestInfo);
        int hostInfo = encodeHostInfo(fbb, requestInfo);
        int network = encodeNetwork(fbb, requestInfo);
        int encryption = encodeKey(fbb, keyInfo);
        return RequestTable.create(fbb,
                systemInfo,
                hostInfo,
                network,
                encryption);
    }

    protected final int encodeDefault(FlatBufferBuilder fbb) {
        // A null key makes encodeKey load one through NetworkRequest.loadKey.
        return encodeRequest(fbb, null);
    }

    @Override
    protected byte[] buildRequestBytes() throws RequestBuildException {
        // The builder starts with size 0 and grows as data is added.
        FlatBufferBuilder fbb = new FlatBufferBuilder(0);
        boolean succeed = false;
        try {
            succeed = initialize(fbb);
        } catch (Exception ignored) {
        }

        // succeed is false both when buildPayload returns false and when anything throws, and both
        // cases raise the same exception.
        if (succeed) {
            ByteBuffer bb = fbb.dataBuffer();
            byte[] bytes = bb.array();
            // The finished bytes start at bb.position(), not at index 0. The copy therefore starts
            // there and takes fbb.offset() bytes.
            int offset = bb.position();
            byte[] results = new byte[fbb.offset()];
            // Example: a 64-byte backing array holding 40 finished bytes has position 24, so bytes
            // 24 to 63 are copied.
            System.arraycopy(bytes, offset, results, 0, results.length);
            return results;
        } else {
            throw new RequestBuildException("onBuildRequest return FALSE");
        }
    }

    @Override
    public final String getAppId() {
        return appId;
    }

    @Override
    public final String getSessionToken() {
        return sessionToken;
    }

    private int encodeHostInfo(FlatBufferBuilder fbb, RequestInfo requestInfo) {
        if (requestInfo == null) {
            return 0;
        }
        RequestInfo.HostInfo hostInfo = requestInfo.host;
        if (hostInfo == null) {
            return 0;
        }

        // This stays 0 when the list is null, leaving the vector out. An empty list still writes
        // an empty vector.
        int addresses = 0;
        List<String> ipAddresses = hostInfo.addresses;
        if (ipAddresses != null) {
            int size = ipAddresses.size();
            int[] ipArray = new int[size];
            for (int i = 0; i < size; i++) {
                // Each address string is created before the vector, since no other object may be
                // built while a vector is open.
                ipArray[i] = RequestSupport.createString(fbb, ipAddresses.get(i));
            }
            addresses = HostTable.createAddressesVector(fbb, ipArray);
        }

        int brand = RequestSupport.createString(fbb, hostInfo.brand);
        int manufacturer = RequestSupport.createString(fbb, hostInfo.manufacturer);
        // The host field carries this request's endpoint, not a value from HostInfo. HostInfo's
        // serial and model fields are not encoded.
        int host = RequestSupport.createString(fbb, getEndpoint());
        int fingerprint = RequestSupport.createString(fbb, hostInfo.fingerprint);
        int locale = RequestSupport.createString(fbb, hostInfo.locale);
        int timezone = RequestSupport.createString(fbb, hostInfo.timezone);
        int carrier = RequestSupport.createString(fbb, hostInfo.carrier);
        int country = RequestSupport.createString(fbb, hostInfo.country);
        int language = RequestSupport.createString(fbb, hostInfo.language);
        int region = RequestSupport.createString(fbb, hostInfo.region);

        return HostTable.create(fbb,
                brand, manufacturer, host, fingerprint,
                hostInfo.sdkLevel, locale, timezone, carrier,
                hostInfo.bootTime, hostInfo.uptime, hostInfo.batteryLevel,
                addresses,
                country, language, region);
    }

    protected final int encodeDeviceInfo(FlatBufferBuilder fbb) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Each metric is narrowed to short, keeping its low 16 bits; a height of 2400 pixels, for
        // example, stays 2400.
        short height = (short) metrics.heightPixels;
        short width = (short) metrics.widthPixels;
        short density = (short) metrics.densityDpi;
        // The vector order is height, width, then density.
        short[] sizeArray = new short[]{height, width, density};

        RequestEnvironment environment = getEnvironment();
        // Environment bits 32, 32768 and 65536 gate the fields below. With bit 32 off,
        // enableEncrypt is false whatever isEncryptionEnabled returns.
        boolean simOperatorEnabled = environment.isEnabled(32);
        boolean manufacturerEnabled = environment.isEnabled(32768);
        boolean modelEnabled = environment.isEnabled(65536);

        // The offset stays 0, leaving the string out of the table, when its bit is off.
        int manufacturer = 0;
        if (manufacturerEnabled) {
            manufacturer = RequestSupport.createString(fbb, Build.MANUFACTURER);
        }
        int model = 0;
        if (modelEnabled) {
            model = RequestSupport.createString(fbb, Build.MODEL);
        }

        boolean enableEncrypt = simOperatorEnabled && isEncryptionEnabled();
        byte currentNetworkType = 0;
        // The sizes vector is created before DeviceTable.create opens the table.
        int sizes = DeviceTable.createSizesVector(fbb, sizeArray);
        // The two -1 values, the network type 0 and the last 0 are written the same on every call.
        return DeviceTable.create(fbb,
                sizes,
                manufacturer,
                model,
                -1,
                -1,
                enableEncrypt,
                currentNetworkType,
                0);
    }

    /**
     * Of SystemInfo's fields, buildId, product-independent totalMemory and signature are not
     * encoded, and three fields get fixed -1 values.
     */
    private int encodeSystemInfo(FlatBufferBuilder fbb, RequestInfo requestInfo) {
        if (requestInfo == null) {
            return 0;
        }
        RequestInfo.SystemInfo systemInfo = requestInfo.system;
        if (systemInfo == null) {
            return 0;
        }
        // keep order
        int kernelVersion = RequestSupport.createString(fbb, systemInfo.kernel);
        int cpuModel = RequestSupport.createString(fbb, systemInfo.hardware);
        // architecture is written as 0 on every call, alongside the stored abi and arch.
        byte architecture = 0;
        // The strings passed inline to SystemTable.create below are still created before that
        // table begins, because Java evaluates every argument before making the call.
        int board = RequestSupport.createString(fbb, systemInfo.board);
        int systemVersion = RequestSupport.createString(fbb, systemInfo.product);
        // The time is taken when encoding, not when RequestInfo was collected.
        long currentSystemTime = System.currentTimeMillis();
        // keep order
        return SystemTable.create(fbb,
                kernelVersion,
                cpuModel,
                systemInfo.rooted,
                systemInfo.abi,
                systemInfo.arch,
                architecture,
                board,
                systemVersion,
                currentSystemTime,
                systemInfo.orientation,
                systemInfo.cpuCount,
                systemInfo.screenWidth,
                systemInfo.screenHeight,
                RequestSupport.createString(fbb, systemInfo.bootloader),
                systemInfo.emulator,
                systemInfo.debuggable,
                -1L,
                -1L,
                -1,
                systemInfo.diskSize,
                RequestSupport.createString(fbb, systemInfo.radio),
                RequestSupport.createString(fbb, systemInfo.tags));
    }

    /**
     * The strings are created while the arguments are evaluated, so they exist before
     * EncryptionTable.create opens the table. type and keyId are narrowed to short.
     */
    private int encodeEntry(FlatBufferBuilder fbb, int type, String signature, String data, int keyId, String value) {
        return EncryptionTable.create(fbb,
                (short) type,
                RequestSupport.createString(fbb, signature),
                RequestSupport.createString(fbb, data),
                (short) keyId,
                RequestSupport.createString(fbb, value));
    }

    public final void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    private int encodeKey(FlatBufferBuilder fbb, KeyInfo keyInfo) {
        if (keyInfo == null) {
            keyInfo = NetworkRequest.loadKey(getContext());
            if (keyInfo == null) {
                return 0;
            }
        }

        // A new AES key is made on every call, so each build encrypts the payload differently.
        byte[] aesKey = AES.generateKey();

        AES.CipherResult cipherResult = AES.encrypt(aesKey, RequestSupport.getEncryptionPayload(this));
        // If AES encryption yields nothing, the encryption table is left out.
        if (cipherResult == null) {
            return 0;
        }

        // The AES key itself is not written; only its RSA-encrypted form goes into the table.
        byte[] encryptedAes = RSA.encrypt(keyInfo.keyBytes, aesKey);
        String rsaSignature = Base64.encodeToString(encryptedAes, Base64.NO_PADDING | Base64.NO_WRAP);
        String aesSignature = Base64.encodeToString(cipherResult.encrypted, Base64.NO_PADDING | Base64.NO_WRAP);
        String encodeToString = Base64.encodeToString(cipherResult.parameters, Base64.NO_PADDING | Base64.NO_WRAP);
        // In encodeEntry, signature receives the RSA-encrypted key, data the cipher parameters and
        // value the AES ciphertext, each Base64 without padding or line breaks. The type is 1.
        return encodeEntry(fbb, 1, rsaSignature, encodeToString, keyInfo.keyId, aesSignature);
    }

    @Override
    public void applyHeaders(Request.Builder builder) {
        // BaseRequest.prepareRequest calls applyHeaders, so these headers are set before the
        // getHeaders entries, which can override them.
        super.applyHeaders(builder);
        applyExtraHeaders(builder);
    }

    @Deprecated
    public void applyExtraHeaders(Request.Builder builder) {

    }

    /**
     * 构建body内容到FlatBuffer中。<br/>
     * 注意：所有String类型的字段统一利用{@link RequestSupport#createString(FlatBufferBuilder, String)}创建
     */
    protected abstract boolean buildPayload(FlatBufferBuilder fbb) throws RequestBuildException;
}
