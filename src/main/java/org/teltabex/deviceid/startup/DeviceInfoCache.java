/*
 * Supplies an id string and key bytes and caches both for 15 seconds. A refresh first reads them
 * from a compressed asset parsed by AssetConfig. If the id is missing it falls back to the
 * listener's prefix, or a variant prefix, plus the listener's suffix. If the key is missing it
 * uses the listener's encoded key or an empty string, and the key is then Base64 decoded. The two
 * getters share one refresh, so fetching either refreshes both.
 */
package org.teltabex.deviceid.startup;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.ByteBuffer;

import org.teltabex.deviceid.DeviceInfo;
import org.teltabex.xrg.config.AssetConfig;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.device.MirrorTransforms;
import org.bridevo.asset.AssetVersionReader;

public class DeviceInfoCache {
    
    private static final String ASSET_NAME = MirrorTransforms.decode(new byte[] { });
    private static final String PREFIX_PRIMARY = MirrorTransforms.decode(new byte[] { });
    private static final String PREFIX_SECONDARY = MirrorTransforms.decode(new byte[] { });

    private long timestamp = 0;
    private String avid = null;
    private byte[] avgid = null;

    /**
     * Needs DeviceIdManager.init to have set a listener, because the fallbacks call it.
     */
    private void refreshCache() {
        String encoded = null;
        String id = null;
        
        ByteBuffer buf = AssetVersionReader.readCompressedAsset(AccountKeys.getContext(), ASSET_NAME);
        AssetConfig avp = null;
        if (buf != null) {
            avp = AssetConfig.parse(buf);
        }
        
        if (avp != null) {
            id = avp.getId();
            encoded = avp.getEncodedKey();
        }
        
        DeviceInfo listener = DeviceIdManager.getInstance().getListener();
        if (TextUtils.isEmpty(id)) {
            String p = listener.getPrefix();
            if (!TextUtils.isEmpty(p)) {
                id = p + listener.getSuffix();
            } else {
                id = (AccountKeys.isPrimaryVariant() ? PREFIX_PRIMARY : PREFIX_SECONDARY) + listener.getSuffix();
            }
        }
        if (TextUtils.isEmpty(encoded)) {
            // Use encoded key from DeviceInfo
            encoded = listener.getEncodedKey();
            if (TextUtils.isEmpty(encoded)) {
                encoded = "";
            }
        }
        avid = id;
        avgid = Base64.decode(encoded, Base64.NO_WRAP);

        timestamp = System.currentTimeMillis();
    }

    /**
     * A value under 15 seconds old is returned as is. An older value, a clock that moved
     * backwards, or an empty id triggers refreshCache. Example: timestamp starts at 0, so the
     * first call always refreshes.
     */
    public String getCachedId() {
        String adid = "";
        long dtime = System.currentTimeMillis() - timestamp;
        if (dtime >= 0 && dtime <= 15000) {
            adid = avid;
        }
        if (TextUtils.isEmpty(adid)) {
            refreshCache();
            adid = avid;
        }
        return adid;
    }

    /**
     * Same 15-second rule, but only a null array forces a refresh.
     */
    public byte[] getCachedBytes() {
        byte[] adkey = null;
        long dtime = System.currentTimeMillis() - timestamp;
        if (dtime >= 0 && dtime <= 15000) {
            adkey = avgid;
        }
        if (adkey == null) {
            refreshCache();
            adkey = avgid;
        }
        return adkey;
    }

}
