/*
 * Supplies the scheduler's configuration with no token and a key that is decoded from a fixed byte
 * table through MirrorTransforms each time it is requested.
 */
package org.teltabex.scheduler;

import org.dorravio.library.device.MirrorTransforms;

public class DefaultConfigProvider implements ConfigProvider {

    private static final byte[] keyBytes = {(byte)0xF2, (byte)0x67, (byte)0x63, (byte)0xF2, (byte)0x47, (byte)0xF2, (byte)0x57};

    /**
     * The static byte array is decoded again on every call, so each call builds a new String from
     * the same bytes.
     */
    @Override
    public String getKey() {
        return MirrorTransforms.decode(keyBytes);
    }

    /**
     * Always returns null, so any consumer of this provider must cope with an absent token.
     */
    @Override
    public String getToken() {
        return null;
    }

}
