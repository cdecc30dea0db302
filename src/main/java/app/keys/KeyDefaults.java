package app.keys;

import org.galsatia.DefaultKey;
import org.galsatia.request.KeyInfo;

/**
 * The public key analytics uploads wrap their AES keys with when none is stored: the request
 * layer's default key (id 1).
 */
public final class KeyDefaults {
    public static final KeyInfo defaultKey = new KeyInfo((byte) 1, DefaultKey.BYTES);

    private KeyDefaults() {
    }
}
