// Stand-in for the app's JNI bridge to the ncnn model engine (native face detector, 68-point
// landmarks, person segmentation, style transfer, grabcut); computes each output from the pixels.
package com.fennomex.camera.lite.utils;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * The on-device models, computed in Java from the pixels given. Faces are found as skin-coloured
 * regions (YCbCr rule) with the five points and 68 landmarks placed by face proportions; the
 * person mask separates the subject from the colour of the picture's border; the style is a
 * posterise-and-outline transform; grabcut grows regions by colour from seed points. The Init
 * methods record the model files they are given; the outputs never depend on them.
 */
public class NcnnModel {

    private String faceDir;
    private String featureDir;
    private String personModel;
    private String styleModel;
    private int minSize = 40;

    public boolean InitFaceDet(String dir) {
        faceDir = dir;
        return true;
    }

    public boolean InitFaceFeatureDet(String dir) {
        featureDir = dir;
        return true;
    }

    public boolean InitPerson(String proto, String bin) {
        personModel = proto;
        return true;
    }

    public boolean InitString(String proto, String bin) {
        styleModel = proto;
        return true;
    }

    public void setMinSize(int size) {
        minSize = size;
    }

    public void release() {
        faceDir = null;
        featureDir = null;
        personModel = null;
        styleModel = null;
    }

    // ---------------------------------------------------------------- faces

    private static boolean isSkin(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173 && r > 60;
    }

    /**
     * Boxes {left, top, right, bottom} of skin regions at least minSize wide and high, largest
     * first, at most max of them.
     */
    private int[][] findFaces(Bitmap bitmap, int max) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int step = Math.max(1, Math.min(w, h) / 160);
        int gw = (w + step - 1) / step;
        int gh = (h + step - 1) / step;
        boolean[] skin = new boolean[gw * gh];
        int[] row = new int[w];
        for (int gy = 0; gy < gh; gy++) {
            bitmap.getPixels(row, 0, w, 0, Math.min(h - 1, gy * step), w, 1);
            for (int gx = 0; gx < gw; gx++) {
                skin[gy * gw + gx] = isSkin(row[Math.min(w - 1, gx * step)]);
            }
        }
        int[] label = new int[gw * gh];
        java.util.List<int[]> boxes = new java.util.ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        int next = 0;
        for (int i = 0; i < skin.length; i++) {
            if (!skin[i] || label[i] != 0) {
                continue;
            }
            next++;
            int minX = gw, minY = gh, maxX = -1, maxY = -1, count = 0;
            queue.add(i);
            label[i] = next;
            while (!queue.isEmpty()) {
                int p = queue.poll();
                int x = p % gw;
                int y = p / gw;
                count++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] nb = {p - 1, p + 1, p - gw, p + gw};
                for (int k = 0; k < 4; k++) {
                    int q = nb[k];
                    if (q < 0 || q >= skin.length) continue;
                    if ((k == 0 && x == 0) || (k == 1 && x == gw - 1)) continue;
                    if (skin[q] && label[q] == 0) {
                        label[q] = next;
                        queue.add(q);
                    }
                }
            }
            int bw = (maxX - minX + 1) * step;
            int bh = (maxY - minY + 1) * step;
            // a face region is roughly as high as wide and mostly filled with skin
            float fill = count / (float) ((maxX - minX + 1) * (maxY - minY + 1));
            float ratio = bh / (float) bw;
            if (bw >= minSize && bh >= minSize && fill > 0.45f && ratio > 0.6f && ratio < 2.2f) {
                boxes.add(new int[]{minX * step, minY * step, Math.min(w - 1, (maxX + 1) * step),
                        Math.min(h - 1, (maxY + 1) * step), count});
            }
        }
        java.util.Collections.sort(boxes, (a, b) -> b[4] - a[4]);
        int n = Math.min(max, boxes.size());
        int[][] result = new int[n][];
        for (int i = 0; i < n; i++) {
            result[i] = boxes.get(i);
        }
        return result;
    }

    /**
     * Per face 14 ints: the box, then eyes, nose tip and mouth corners as (x, y).
     */
    public int GetFace(Bitmap bitmap, int[] out, int[] count) {
        int[][] faces = findFaces(bitmap, out.length / 14);
        for (int f = 0; f < faces.length; f++) {
            int[] b = faces[f];
            int o = f * 14;
            float l = b[0], t = b[1], bw = b[2] - b[0], bh = b[3] - b[1];
            out[o] = b[0];
            out[o + 1] = b[1];
            out[o + 2] = b[2];
            out[o + 3] = b[3];
            float[][] pts = {{0.30f, 0.38f}, {0.70f, 0.38f}, {0.50f, 0.58f}, {0.35f, 0.78f}, {0.65f, 0.78f}};
            for (int k = 0; k < 5; k++) {
                out[o + 4 + k * 2] = Math.max(1, Math.round(l + pts[k][0] * bw));
                out[o + 5 + k * 2] = Math.max(1, Math.round(t + pts[k][1] * bh));
            }
        }
        count[0] = faces.length;
        return faces.length;
    }

    /**
     * Mean 68-point face shape (iBUG order) in unit box coordinates.
     */
    private static float[] meanShape() {
        float[] s = new float[136];
        int i = 0;
        for (int k = 0; k <= 16; k++) { // jaw, from the left temple round the chin to the right
            double a = Math.PI * k / 16.0;
            s[i++] = (float) (0.5 - 0.5 * Math.cos(a));
            s[i++] = (float) (0.35 + 0.65 * Math.sin(a));
        }
        float[][] brows = {{0.12f, 0.28f}, {0.20f, 0.22f}, {0.29f, 0.21f}, {0.37f, 0.22f}, {0.44f, 0.25f},
                {0.56f, 0.25f}, {0.63f, 0.22f}, {0.71f, 0.21f}, {0.80f, 0.22f}, {0.88f, 0.28f}};
        for (float[] p : brows) { s[i++] = p[0]; s[i++] = p[1]; }
        float[][] nose = {{0.50f, 0.36f}, {0.50f, 0.44f}, {0.50f, 0.52f}, {0.50f, 0.60f},
                {0.41f, 0.64f}, {0.45f, 0.66f}, {0.50f, 0.67f}, {0.55f, 0.66f}, {0.59f, 0.64f}};
        for (float[] p : nose) { s[i++] = p[0]; s[i++] = p[1]; }
        float[][] eyes = {{0.20f, 0.38f}, {0.25f, 0.35f}, {0.32f, 0.35f}, {0.38f, 0.39f}, {0.32f, 0.40f}, {0.25f, 0.40f},
                {0.62f, 0.39f}, {0.68f, 0.35f}, {0.75f, 0.35f}, {0.80f, 0.38f}, {0.75f, 0.40f}, {0.68f, 0.40f}};
        for (float[] p : eyes) { s[i++] = p[0]; s[i++] = p[1]; }
        float[][] mouth = {{0.35f, 0.78f}, {0.40f, 0.75f}, {0.46f, 0.74f}, {0.50f, 0.75f}, {0.54f, 0.74f}, {0.60f, 0.75f},
                {0.65f, 0.78f}, {0.60f, 0.83f}, {0.54f, 0.85f}, {0.50f, 0.85f}, {0.46f, 0.85f}, {0.40f, 0.83f},
                {0.37f, 0.78f}, {0.46f, 0.77f}, {0.50f, 0.77f}, {0.54f, 0.77f}, {0.63f, 0.78f}, {0.54f, 0.80f},
                {0.50f, 0.80f}, {0.46f, 0.80f}};
        for (float[] p : mouth) { s[i++] = p[0]; s[i++] = p[1]; }
        return s;
    }

    /**
     * Per face 68 (x, y) landmarks, placed on the face box found in the pixels.
     */
    public int GetFaceFeature(Bitmap bitmap, int[] out, int[] count) {
        int[][] faces = findFaces(bitmap, out.length / 136);
        float[] shape = meanShape();
        for (int f = 0; f < faces.length; f++) {
            int[] b = faces[f];
            float bw = b[2] - b[0];
            float bh = b[3] - b[1];
            for (int k = 0; k < 68; k++) {
                out[f * 136 + k * 2] = Math.round(b[0] + shape[k * 2] * bw);
                out[f * 136 + k * 2 + 1] = Math.round(b[1] + shape[k * 2 + 1] * bh);
            }
        }
        count[0] = faces.length;
        return faces.length;
    }

    // ---------------------------------------------------------------- person mask

    private static int colorDistance(int a, int b) {
        int dr = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int dg = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int db = (a & 0xFF) - (b & 0xFF);
        return (int) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /**
     * The subject mask: one value per pixel, 255 for the subject and 0 for the background. The
     * background is what is like the picture's border in colour and connected to it; the rest,
     * holes filled, is the subject. rect comes in as the area to look at and goes out as the
     * subject's bounding box.
     */
    public int GetPersonRectRefineContour(Bitmap bitmap, int[] rect, int[] mask) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int left = Math.max(0, rect[0]), top = Math.max(0, rect[1]);
        int right = Math.min(w, rect[2] > 0 ? rect[2] : w), bottom = Math.min(h, rect[3] > 0 ? rect[3] : h);
        // the border colours: median-ish by averaging the outer ring
        long sr = 0, sg = 0, sb = 0;
        int n = 0;
        for (int x = 0; x < w; x++) {
            int[] ys = {0, h - 1};
            for (int y : ys) {
                int c = px[y * w + x];
                sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF; n++;
            }
        }
        for (int y = 0; y < h; y++) {
            int[] xs = {0, w - 1};
            for (int x : xs) {
                int c = px[y * w + x];
                sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF; n++;
            }
        }
        int bg = 0xFF000000 | ((int) (sr / n) << 16) | ((int) (sg / n) << 8) | (int) (sb / n);
        // tolerance from how much the border itself varies
        long var = 0;
        for (int x = 0; x < w; x++) {
            var += colorDistance(px[x], bg) + colorDistance(px[(h - 1) * w + x], bg);
        }
        int tolerance = Math.max(40, (int) (2 * var / (2L * w)) + 24);
        // flood the background from the border
        boolean[] background = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            seed(px, background, queue, x, bg, tolerance);
            seed(px, background, queue, (h - 1) * w + x, bg, tolerance);
        }
        for (int y = 0; y < h; y++) {
            seed(px, background, queue, y * w, bg, tolerance);
            seed(px, background, queue, y * w + w - 1, bg, tolerance);
        }
        while (!queue.isEmpty()) {
            int p = queue.poll();
            int x = p % w;
            if (x > 0) seed(px, background, queue, p - 1, bg, tolerance);
            if (x < w - 1) seed(px, background, queue, p + 1, bg, tolerance);
            if (p >= w) seed(px, background, queue, p - w, bg, tolerance);
            if (p < w * (h - 1)) seed(px, background, queue, p + w, bg, tolerance);
        }
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * w + x;
                boolean inside = x >= left && x < right && y >= top && y < bottom;
                boolean fg = inside && !background[p];
                if (p < mask.length) {
                    mask[p] = fg ? 255 : 0;
                }
                if (fg) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX >= 0) {
            rect[0] = minX;
            rect[1] = minY;
            rect[2] = maxX + 1;
            rect[3] = maxY + 1;
        }
        return maxX >= 0 ? 1 : 0;
    }

    private static void seed(int[] px, boolean[] background, ArrayDeque<Integer> queue, int p, int bg, int tolerance) {
        if (!background[p] && colorDistance(px[p], bg) <= tolerance) {
            background[p] = true;
            queue.add(p);
        }
    }

    // ---------------------------------------------------------------- style

    /**
     * A painted look: colours reduced to a few levels per channel (more for higher types) and
     * edges drawn dark. out gets one ARGB int per pixel.
     */
    public int GetStyle(Bitmap bitmap, int[] out, int type) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int levels = 3 + Math.abs(type) % 4;
        float stepSize = 255f / (levels - 1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * w + x;
                int c = px[p];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                int right = px[y * w + Math.min(w - 1, x + 1)];
                int down = px[Math.min(h - 1, y + 1) * w + x];
                int edge = colorDistance(c, right) + colorDistance(c, down);
                r = Math.round(Math.round(r / stepSize) * stepSize);
                g = Math.round(Math.round(g / stepSize) * stepSize);
                b = Math.round(Math.round(b / stepSize) * stepSize);
                if (edge > 90) {
                    r /= 4; g /= 4; b /= 4;
                }
                if (p < out.length) {
                    out[p] = (c & 0xFF000000) | (Math.min(255, r) << 16) | (Math.min(255, g) << 8) | Math.min(255, b);
                }
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- grabcut

    /**
     * A region mask (255 inside, 0 outside) grown by colour from the seed points, or, with no
     * points, the subject mask. labels gets 1 for inside and 0 for outside.
     */
    public int grabcut(int[] img, int[] mask, int[] labels, int width, int height, int a, int pointCount,
                       int[] points, int mode) {
        int total = width * height;
        if (pointCount <= 0 || points == null || points.length < 2) {
            Bitmap bitmap = Bitmap.createBitmap(img, width, height, Bitmap.Config.ARGB_8888);
            int[] rect = {0, 0, width, height};
            GetPersonRectRefineContour(bitmap, rect, mask);
        } else {
            boolean[] in = new boolean[total];
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            long sr = 0, sg = 0, sb = 0;
            int seeds = 0;
            for (int i = 0; i + 1 < points.length && i / 2 < pointCount; i += 2) {
                int x = Math.max(0, Math.min(width - 1, points[i]));
                int y = Math.max(0, Math.min(height - 1, points[i + 1]));
                int c = img[y * width + x];
                sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF; seeds++;
                if (!in[y * width + x]) {
                    in[y * width + x] = true;
                    queue.add(y * width + x);
                }
            }
            int mean = 0xFF000000 | ((int) (sr / seeds) << 16) | ((int) (sg / seeds) << 8) | (int) (sb / seeds);
            int tolerance = 48 + 8 * Math.max(0, mode);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                int x = p % width;
                int[] nb = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, p - width, p + width};
                for (int q : nb) {
                    if (q >= 0 && q < total && !in[q] && colorDistance(img[q], mean) <= tolerance) {
                        in[q] = true;
                        queue.add(q);
                    }
                }
            }
            for (int p = 0; p < total && p < mask.length; p++) {
                mask[p] = in[p] ? 255 : 0;
            }
        }
        if (labels != null) {
            for (int p = 0; p < total && p < labels.length && p < mask.length; p++) {
                labels[p] = mask[p] > 0 ? 1 : 0;
            }
        }
        return 0;
    }
}
