/*
 * Sets up the camera library with the account data source and a log forwarder, then gives the
 * network layer two creators: one fills client info into request headers, and one signs each
 * request body with the logged-in account's credentials.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.common.CameraConfig;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.utils.ClientInfoUtil;

import org.ellalor.account.core.error.AccountException;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.AccountUtils;
import org.ellalor.account.core.util.RequestSigner;

public class AccountInit {

    public static void initAccount(Context context) {
        // A failure while building is caught and ignored, so the two network creators below are
        // still installed.
        try {
            CameraConfig.Builder builder = CameraConfig.obtain(context);
            builder.setDataSource(new AccountConfig());
            builder.setLogSink(new LogForwarder());
            builder.build();
        } catch (Exception e) {

        }

        NetworkRequests.setHeaderCreator(ClientInfoUtil::fillClientInfo);

        // Returns null, meaning no signature, when no account is logged in or signing throws;
        // otherwise the body's bytes are signed with the account's token, user id and secret.
        NetworkRequests.setSessionCreator(body -> {
            AccountInfo info = AccountSession.loadLoggedInAccount(context);
            if(info != null) {
                String id = AccountUtils.getUserId(info);
                String token = AccountUtils.getToken(info);
                String secret = AccountUtils.getSecret(info);
                try {
                    return RequestSigner.sign(context, token, id, secret, body.getBytes());
                } catch (AccountException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        });
    }

}
