package com.fennomex.camera.lite.processing.blur;

import android.graphics.Bitmap;

/**
 * Focus blur: the picture is blurred everywhere except a sharp region (a circle, or a band across
 * the picture), with a soft edge between the two.
 */
public class BlurProcessor {

    public enum BlurRegionType {
        CIRCLE, RECTANGLE
    }

    /**
     * Blurs src outside the region centred at (centerX, centerY) in src's pixels. size is the
     * circle's diameter or the band's height; scale (1 and up) makes the blur stronger; for the
     * band, angle turns it (degrees).
     */
    public Bitmap applyRegionBlur(BlurRegionType type, int centerX, int centerY, int size, Bitmap src,
                                  int scale, float angle) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] sharp = new int[w * h];
        src.getPixels(sharp, 0, w, 0, 0, w, h);
        int[] blurred = blur(sharp, w, h, Math.max(2, 4 * Math.max(1, scale)));
        int[] out = new int[w * h];
        float half = Math.max(1, size) / 2f;
        float feather = Math.max(4f, half * 0.35f);
        double rad = Math.toRadians(angle);
        float nx = (float) -Math.sin(rad);
        float ny = (float) Math.cos(rad);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d;
                if (type == BlurRegionType.RECTANGLE) {
                    d = Math.abs((x - centerX) * nx + (y - centerY) * ny);
                } else {
                    d = (float) Math.hypot(x - centerX, y - centerY);
                }
                // 0 inside the sharp region, 1 fully blurred, linear across the feather
                float t = (d - half) / feather;
                t = t < 0 ? 0 : (t > 1 ? 1 : t);
                int i = y * w + x;
                out[i] = t == 0 ? sharp[i] : (t == 1 ? blurred[i] : mix(sharp[i], blurred[i], t));
            }
        }
        Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dest.setPixels(out, 0, w, 0, 0, w, h);
        return dest;
    }

    private static int mix(int a, int b, float t) {
        int aa = (a >>> 24), ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24), br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        return (Math.round(aa + (ba - aa) * t) << 24) | (Math.round(ar + (br - ar) * t) << 16)
                | (Math.round(ag + (bg - ag) * t) << 8) | Math.round(ab + (bb - ab) * t);
    }

    /**
     * Three box passes each way: close to a gaussian of the given radius.
     */
    public static int[] blur(int[] pixels, int w, int h, int radius) {
        int[] a = pixels.clone();
        int[] b = new int[a.length];
        for (int pass = 0; pass < 3; pass++) {
            boxHorizontal(a, b, w, h, radius);
            boxVertical(b, a, w, h, radius);
        }
        return a;
    }

    private static void boxHorizontal(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[row + Math.min(w - 1, Math.max(0, k))];
                sa += c >>> 24; sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                out[row + x] = (int) ((sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div));
                int cOut = in[row + Math.max(0, x - r)];
                int cIn = in[row + Math.min(w - 1, x + r + 1)];
                sa += (cIn >>> 24) - (cOut >>> 24);
                sr += ((cIn >> 16) & 0xFF) - ((cOut >> 16) & 0xFF);
                sg += ((cIn >> 8) & 0xFF) - ((cOut >> 8) & 0xFF);
                sb += (cIn & 0xFF) - (cOut & 0xFF);
            }
        }
    }

    private static void boxVertical(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int x = 0; x < w; x++) {
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[Math.min(h - 1, Math.max(0, k)) * w + x];
                sa += c >>> 24; sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF;
            }
            for (int y = 0; y < h; y++) {
                out[y * w + x] = (int) ((sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div));
                int cOut = in[Math.max(0, y - r) * w + x];
                int cIn = in[Math.min(h - 1, y + r + 1) * w + x];
                sa += (cIn >>> 24) - (cOut >>> 24);
                sr += ((cIn >> 16) & 0xFF) - ((cOut >> 16) & 0xFF);
                sg += ((cIn >> 8) & 0xFF) - ((cOut >> 8) & 0xFF);
                sb += (cIn & 0xFF) - (cOut & 0xFF);
            }
        }
    }
}
