// Stand-in for the company's device library org.device.core (util.CryptoUtils): AES and RSA
// through the platform's javax.crypto.
package org.device.core.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static final class AES {

        /** The cipher text and the cipher's parameters (its IV). */
        public static final class CipherResult {
            public final byte[] encrypted;
            public final byte[] parameters;

            CipherResult(byte[] encrypted, byte[] parameters) {
                this.encrypted = encrypted;
                this.parameters = parameters;
            }
        }

        /** A fresh random 128-bit key. */
        public static byte[] generateKey() {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            return key;
        }

        /** AES/CBC/PKCS5Padding with a random IV; null when the data can't be encrypted. */
        public static CipherResult encrypt(byte[] key, byte[] data) {
            if (key == null || data == null) {
                return null;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
                return new CipherResult(cipher.doFinal(data), cipher.getIV());
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static final class RSA {

        /** RSA/ECB/PKCS1Padding with an X.509 public key; null when it fails. */
        public static byte[] encrypt(byte[] publicKey, byte[] data) {
            try {
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return cipher.doFinal(data);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
