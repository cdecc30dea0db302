/*
 * Implements the splash SDK's AdData by returning identifiers rather than ad content. The channel
 * id, registration token, client id, tags, signature hash and old client id each fill one AdData
 * field. Every call fetches the value fresh from XalContext, RegistrationHelper or SignatureUtils,
 * and nothing is cached.
 */
package com.fennomex.camera.lite;

import java.util.List;

import org.galvalor.splash.sdk.core.AdData;
import org.dorralor.core.XalContext;
import org.dorralor.core.helper.RegistrationHelper;
import org.dorralor.core.util.SignatureUtils;

public final class ChannelInfoProvider implements AdData {
    ChannelInfoProvider() {
    }

    @Override // org.galvalor.splash.sdk.core.AdData
    public final String getPlacementId() {
        String channelId = XalContext.getChannelId();
        return channelId;
    }

    @Override // org.galvalor.splash.sdk.core.AdData
    public final String getTitle() {
        String token = RegistrationHelper.getToken();
        return token;
    }

    @Override // org.galvalor.splash.sdk.core.AdData
    public final String getSummary() {
        String clientId = XalContext.getClientId();
        return clientId;
    }

    @Override // org.galvalor.splash.sdk.core.AdData
    public final List<String> getImageUrls() {
        // The tag list from XalContext is handed back as the image URL list exactly as it was
        // received.
        List<String> tags = XalContext.getTags();
        return tags;
    }

    @Override // org.galvalor.splash.sdk.core.AdData
    public final byte[] getImageBytes() {
        // The byte array is whatever SignatureUtils returns. This class does not copy or check it.
        byte[] signatureHash = SignatureUtils.getSignatureHash();
        return signatureHash;
    }

    @Override // org.galvalor.splash.sdk.core.AdData
    public final String getActionText() {
        String oldClientId = XalContext.getOldClientId();
        return oldClientId;
    }
}
