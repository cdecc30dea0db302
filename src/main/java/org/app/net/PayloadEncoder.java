package org.app.net;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class PayloadEncoder {

    private byte[] data;


    public PayloadEncoder(byte[] data) {
        this.data = data;
    }


    /**
     * Deflater DEFLATED
     */
    public PayloadEncoder compress() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        DeflaterOutputStream dos = new DeflaterOutputStream(bos, deflater);

        try {
            dos.write(data);
        } catch (Exception e) {
            ignoreError(e);
        }

        try {
            dos.finish();
            dos.flush();
        } catch (IOException e) {
            ignoreError(e);
        } finally {
            closeQuietly(dos);
            closeQuietly(bos);
            deflater.end();
        }
        data = bos.toByteArray();
        return this;
    }

    /**
     * Prefix the length of original data.
     */
    public PayloadEncoder prefixLength() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeShort(data.length & 0xFFFF);
            dos.write(data);
            dos.flush();
        } catch (Exception e) {
            ignoreError(e);
        } finally {
            closeQuietly(bos);
            closeQuietly(dos);
        }
        data = bos.toByteArray();
        return this;
    }

    public PayloadEncoder urlEncode() {
        try {
            byte[] encryptedData = desEncrypt(data, getDesKey());
            String base64 = base64Encode(encryptedData);
            data = URLEncoder.encode(base64, "utf-8").getBytes();
        } catch (Exception e) {
            ignoreError(e);
        }
        return this;
    }


    /**
     * @return A entity for the data.
     */
    public HttpEntity toEntity() {
        return new ByteArrayEntity(data);
    }

    /**
     * Writes the version byte, the length, a CRC32 and the data XORed with {@code b}.
     */
    public PayloadEncoder obfuscate(int version, int b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        CRC32 crc = new CRC32();
        try {
            dos.write(version);
            int length = data.length;
            dos.writeInt(length);

            for (int i = 0; i < length; i++) {
                data[i] = (byte) (data[i] ^ b);
            }
            crc.update(data);
            dos.writeInt((int) crc.getValue());
            dos.write(data);
            dos.flush();
        } catch (Exception e) {
            ignoreError(e);
        } finally {
            closeQuietly(bos);
            closeQuietly(dos);
        }

        data = bos.toByteArray();

        return this;
    }


    protected static byte[] desEncrypt(byte[] clearText, String desKey) {
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(desKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);

            return cipher.doFinal(clearText);
        } catch (Throwable t) {
            // ignore any errors.
        }
        return null;
    }


    protected static String base64Encode(byte[] data) {
        try {
            return new String(Base64.encode(data, 2));
        } catch (Exception e) {
        }
        return "";
    }

    public static void ignoreError(Throwable t){
    }
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                ignoreError(e);
            }
        }
    }

    public static String getDesKey() {
        char[] desKey = new char[] {
                'Y', 'O', 'U', 'R', '_', 'K', 'E', 'Y'
        };
        return new String(desKey);
    }

}
