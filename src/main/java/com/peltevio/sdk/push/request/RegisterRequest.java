package com.peltevio.sdk.push.request;

import android.content.Context;

import com.peltevio.sdk.push.PushSdk;
import com.peltevio.sdk.push.callback.FailureCallback;
import com.peltevio.sdk.push.callback.SuccessCallback;
import com.peltevio.sdk.push.network.DeviceInfoParams;
import com.sdk.push.PushSdkProp;

import org.json.JSONObject;

/**
 * Registers the device's registration id with the push server.
 */
public class RegisterRequest extends HttpRequest {
    private final Context context;
    private final String clientId;
    private final String registrationId;

    public RegisterRequest(Context context, String clientId, String registrationId,
                           SuccessCallback successCallback, FailureCallback failureCallback) {
        super(successCallback, failureCallback);
        this.context = context;
        this.clientId = clientId;
        this.registrationId = registrationId;
    }

    @Override
    public String getUrl() {
        return PushSdkProp.getInstance().getPushHost() + "device/register";
    }

    @Override
    public byte[] getBody() throws Exception {
        JSONObject json = new JSONObject();
        json.put("registrationId", registrationId);
        json.putOpt("clientId", clientId);
        json.put("appId", PushSdk.getConfig().getAppId());
        json.put("platform", "android");
        json.put("ext", DeviceInfoParams.buildQuery(context));
        return json.toString().getBytes(getCharset());
    }
}
