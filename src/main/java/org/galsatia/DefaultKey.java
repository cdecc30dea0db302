package org.galsatia;

import android.util.Base64;

/**
 * The RSA public key (X.509 DER) the secure requests encrypt their AES key with when the app
 * ships no key asset (z_p_f.p2). Its private half belongs to the request server.
 */
public final class DefaultKey {

    public static final byte[] BYTES = Base64.decode(
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnjqRCqPzVGbObYGHbtqD"
            + "v/hPJUcgdR3LiuJQKof8KzS2k/c+7e/b5K3DzIAxfRwLfPx16f8eYTNi1/ylYcSp"
            + "CANCvEhAkahKPfW18JVzaEOgnh7mIIjguzLjTgUqGouSzPSot1LdMDba8PIBINpI"
            + "rb95x2qFbnDHjcdA2j0p9VLSaxFKKVPQ31fIgJI+buVw9TEReh7PoXODalRie9wz"
            + "fGdt4HsLdPKvia7Ms1TS3rwJPU0vKC9q57Q0jSdow3rmkFHAr41o3V/SKBCoQkKy"
            + "lala2f0pWk4BuvNILzGIMIGmfRrEg2RVEbe9kAneUrydBKYWXinSxOnIXH11vphy"
            + "iQIDAQAB", Base64.NO_WRAP);

    private DefaultKey() {
    }
}
