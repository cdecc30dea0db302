/*
 * Holds a one-byte key id with the key bytes used for RSA encryption; toString always returns an
 * empty string.
 */
package org.galsatia.request;

public class KeyInfo {
    public final byte keyId;
    public final byte[] keyBytes;

    public KeyInfo(byte keyId, byte[] keyBytes) {
        this.keyId = keyId;
        this.keyBytes = keyBytes;
    }

    @Override
    public String toString() {
        return "";
    }
}
