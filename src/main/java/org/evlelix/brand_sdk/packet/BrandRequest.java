package org.evlelix.brand_sdk.packet;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.flatbuffers.FlatBufferBuilder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bridevo.sharedpref.SharedPrefIds;
import org.d.core.CloudApi;
import org.d.core.ServiceEndpoints;
import org.dorravio.library.context.AccountKeys;
import org.galsatia.support.RequestSupport;
import org.galsatia.request.SecureRequest;

/**
 * The brand ad request: a secure request whose payload is a table of the request info (slot 0),
 * the device info (slot 1) and the caller's data (slot 2, absent when null). The address (the
 * request's endpoint) comes from the service endpoint "brand.ad.url".
 */
public class BrandRequest extends SecureRequest {

    private final byte[] data;

    public BrandRequest(Context context, byte[] data) {
        super(context, ServiceEndpoints.get(context, "brand.ad.url"));
        this.data = data;
        this.appId = AccountKeys.getAppId();
    }

    @Override
    protected boolean buildPayload(FlatBufferBuilder fbb) {
        int request = encodeDefault(fbb);
        int device = encodeDeviceInfo(fbb);
        int dataVector = data == null ? 0 : fbb.createByteVector(data);
        fbb.startObject(3);
        fbb.addOffset(2, dataVector, 0);
        fbb.addOffset(1, device, 0);
        fbb.addOffset(0, request, 0);
        fbb.finish(fbb.endObject());
        return true;
    }

    @Override
    public String getUrl() {
        return getEndpoint();
    }

    @Override
    public byte getVersion() {
        return 1;
    }

    @Override
    public byte getTypeCode() {
        return 1;
    }

    @Override
    public String getAppName() {
        return getContext().getPackageName();
    }

    @Override
    public byte[] getSecretKey() {
        return null;
    }

    @Override
    protected boolean isEncryptionEnabled() {
        return true;
    }

    @Override
    public String getDeviceId(Context context) {
        return SharedPrefIds.getPrimaryId(context);
    }

    @Override
    public String getAndroidId(Context context) {
        return SharedPrefIds.getSecondaryId(context);
    }

    /** The device's non-loopback addresses. */
    @Override
    public List<String> getIpAddresses(Context context) {
        List<String> addresses = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        addresses.add(RequestSupport.toAddressString(address));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return addresses;
    }

    @Override
    public String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getSimOperator();
    }

    @Override
    public String getChannel() {
        return CloudApi.getChannelId();
    }
}
