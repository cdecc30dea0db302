/*
 * Decrypts AES data for the config code. Input is either URL-safe Base64 text or raw bytes, and
 * the key is given as URL-safe Base64 text. Both decrypt overloads end in the byte overload. That
 * overload builds the key with buildKey, gets a cipher from createCipher and runs doFinal once
 * over the whole message.
 */
package com.cyrenia.glob;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

final class AesCipher {
    /**
     * Builds an AES/ECB/PKCS5Padding cipher for either direction; ECB takes no IV. If the provider
     * rejects the key, for instance a decoded length other than 16, 24 or 32 bytes, the error goes
     * to the app's crash logger when one is set and the method returns null.
     */
    private static Cipher createCipher(final boolean encrypt, final SecretKeySpec secretKey) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            if (encrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
            }
        } catch (InvalidKeyException ex) {
            Log.e("RxCipher", "Invalid key");
            if (DalrezoConfApp.get() != null && DalrezoConfApp.get().getCrashlytics() != null) {
                DalrezoConfApp.get().getCrashlytics().logNonFatal(ex);
            }
            return null;
        } catch (Exception ex) {
            // Other failures, such as a missing algorithm or padding, are rethrown unchanged
            // without a throws clause.
            throw AesCipher.<RuntimeException>sneakyThrow(ex);
        }
        return cipher;
    }

    private static SecretKeySpec buildKey(final String cipherKey) {
        final byte[] decodedKey = Base64.decode(cipherKey, Base64.URL_SAFE);
        final SecretKeySpec secretKey = new SecretKeySpec(decodedKey, "AES");
        return secretKey;
    }

    static byte[] decrypt(final String inputTextBase64, final String cipherKey) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        // The text is taken as UTF-8 bytes and must use the URL-safe alphabet ('-' and '_'), like
        // the key.
        byte[] base64DecdodedBytes = Base64.decode(inputTextBase64.getBytes("UTF-8"), Base64.URL_SAFE);
        return decrypt(base64DecdodedBytes, cipherKey);
    }

    static byte[] decrypt(final byte[] messageBytes, final String cipherKey) throws BadPaddingException, IllegalBlockSizeException {
        byte[] decryptedBytes = null;

        final SecretKeySpec secretKey = buildKey(cipherKey);
        final Cipher cipher = createCipher(false, secretKey);

        // A wrong key or corrupted data usually shows up here as BadPaddingException. A length
        // that is not a multiple of 16 shows up as IllegalBlockSizeException.
        decryptedBytes = cipher.doFinal(messageBytes);
        return decryptedBytes;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as-is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
