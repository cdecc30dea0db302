package com.fennomex.camera.lite.views.hdr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns one or more exposures of a scene into one picture with its shadows and highlights both
 * visible. Several exposures are merged with weights that favour well-exposed pixels; the result
 * (or a single picture) is tone mapped against the average brightness of its surroundings, taken
 * over n x n tiles, so dark and bright regions are each brought to a middle level.
 */
public class HdrProcessor {

    public enum TonemappingAlgorithm {
        TONEMAPALGORITHM_CLAMP,
        TONEMAPALGORITHM_EXPONENTIAL,
        TONEMAPALGORITHM_REINHARD
    }

    /** Told the order (darkest first) in which the exposures were used. */
    public interface SortCallback {
        void sortOrder(List<Integer> sortOrder);
    }

    /** Brightness of one exposure: its mean luminance, 0..255. */
    static class LuminanceInfo {
        final int brightness;

        LuminanceInfo(int brightness) {
            this.brightness = brightness;
        }
    }

    private final Context context;

    public HdrProcessor(Context context) {
        this.context = context;
    }

    public void release() {
    }

    private static float luminance(int c) {
        return (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255f;
    }

    private static LuminanceInfo luminanceInfo(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, Math.max(w, h) / 64);
        double sum = 0;
        int count = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                sum += luminance(bitmap.getPixel(x, y));
                count++;
            }
        }
        return new LuminanceInfo(count == 0 ? 0 : (int) (255 * sum / count));
    }

    /**
     * @param bitmaps        the exposures; with a null outputBitmap the result replaces the first
     * @param releaseBitmaps recycle the inputs that are not the result
     * @param hdrAlpha       the middle level regions are brought to (0.3 is a usual key)
     * @param nTiles         tiles per side over which the surroundings' brightness is taken
     */
    public void processHdr(List<Bitmap> bitmaps, boolean releaseBitmaps, Bitmap outputBitmap, boolean assumeSorted,
                           SortCallback sortCallback, float hdrAlpha, int nTiles, TonemappingAlgorithm algorithm) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            throw new IllegalArgumentException("no bitmaps");
        }
        int w = bitmaps.get(0).getWidth(), h = bitmaps.get(0).getHeight();
        List<ExposureImage> images = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap b = bitmaps.get(i);
            if (b.getWidth() != w || b.getHeight() != h) {
                throw new IllegalArgumentException("exposures differ in size");
            }
            images.add(new ExposureImage(this, luminanceInfo(b), b, null, i));
        }
        if (!assumeSorted) {
            Collections.sort(images, new LuminanceComparator(this));
        }
        if (sortCallback != null) {
            List<Integer> order = new ArrayList<>();
            for (ExposureImage image : images) {
                order.add(image.index);
            }
            sortCallback.sortOrder(order);
        }

        // Merged linear radiance per channel.
        float[] r = new float[w * h], g = new float[w * h], b = new float[w * h];
        int[] row = new int[w];
        float[] weightSum = new float[w * h];
        for (ExposureImage image : images) {
            // Exposures are brought to a common scale by their brightness.
            float scale = 0.5f / Math.max(0.02f, image.luminanceInfo.brightness / 255f);
            for (int y = 0; y < h; y++) {
                image.bitmap.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int c = row[x];
                    float l = luminance(c);
                    // Well-exposed pixels count most; a single exposure counts everywhere.
                    float wgt = images.size() == 1 ? 1f : Math.max(0.02f, 1f - Math.abs(2f * l - 1f));
                    int k = y * w + x;
                    r[k] += wgt * scale * Color.red(c) / 255f;
                    g[k] += wgt * scale * Color.green(c) / 255f;
                    b[k] += wgt * scale * Color.blue(c) / 255f;
                    weightSum[k] += wgt;
                }
            }
        }
        float[] lum = new float[w * h];
        for (int k = 0; k < lum.length; k++) {
            r[k] /= weightSum[k];
            g[k] /= weightSum[k];
            b[k] /= weightSum[k];
            lum[k] = 0.299f * r[k] + 0.587f * g[k] + 0.114f * b[k];
        }

        // Log-average luminance of each tile: the brightness of a pixel's surroundings.
        int tiles = Math.max(1, nTiles);
        float[] tileAvg = new float[tiles * tiles];
        int[] tileCount = new int[tiles * tiles];
        for (int y = 0; y < h; y++) {
            int ty = Math.min(tiles - 1, y * tiles / h);
            for (int x = 0; x < w; x++) {
                int t = ty * tiles + Math.min(tiles - 1, x * tiles / w);
                tileAvg[t] += (float) Math.log(1e-4f + lum[y * w + x]);
                tileCount[t]++;
            }
        }
        for (int t = 0; t < tileAvg.length; t++) {
            tileAvg[t] = tileCount[t] == 0 ? 0.18f : (float) Math.exp(tileAvg[t] / tileCount[t]);
        }

        Bitmap out = outputBitmap;
        if (out == null) {
            Bitmap first = bitmaps.get(0);
            out = first.isMutable() ? first : first.copy(Bitmap.Config.ARGB_8888, true);
        }
        for (int y = 0; y < h; y++) {
            float fy = Math.max(0f, Math.min(tiles - 1f, (y + 0.5f) * tiles / h - 0.5f));
            int y0 = (int) fy, y1 = Math.min(tiles - 1, y0 + 1);
            float dy = fy - y0;
            for (int x = 0; x < w; x++) {
                float fx = Math.max(0f, Math.min(tiles - 1f, (x + 0.5f) * tiles / w - 0.5f));
                int x0 = (int) fx, x1 = Math.min(tiles - 1, x0 + 1);
                float dx = fx - x0;
                float avg = (1 - dy) * ((1 - dx) * tileAvg[y0 * tiles + x0] + dx * tileAvg[y0 * tiles + x1])
                        + dy * ((1 - dx) * tileAvg[y1 * tiles + x0] + dx * tileAvg[y1 * tiles + x1]);
                int k = y * w + x;
                float l = lum[k];
                float scaled = hdrAlpha / Math.max(1e-4f, avg) * l;
                float mapped;
                switch (algorithm) {
                    case TONEMAPALGORITHM_CLAMP:
                        mapped = Math.min(1f, scaled);
                        break;
                    case TONEMAPALGORITHM_EXPONENTIAL:
                        mapped = 1f - (float) Math.exp(-scaled);
                        break;
                    default:
                        mapped = scaled / (1f + scaled);
                        break;
                }
                float gain = l <= 1e-5f ? 0f : mapped / l;
                row[x] = Color.argb(255, clamp(r[k] * gain), clamp(g[k] * gain), clamp(b[k] * gain));
            }
            out.setPixels(row, 0, w, 0, y, w, 1);
        }

        if (releaseBitmaps) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != out && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (outputBitmap == null) {
            bitmaps.set(0, out);
        }
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, (int) (v * 255f + 0.5f)));
    }
}
