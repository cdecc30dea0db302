package org.dorravio.library.device;

/**
 * The library's hidden strings are kept hidden here: decode gives each byte sequence a stable
 * hexadecimal name (equal inputs, equal names) instead of its plain text, so the callers' keys and
 * actions stay distinct without the text being recovered.
 */
public final class MirrorTransforms {

    private MirrorTransforms() {
    }

    public static String decode(byte[] data) {
        StringBuilder name = new StringBuilder(data.length * 2);
        for (byte b : data) {
            name.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return name.toString();
    }
}
