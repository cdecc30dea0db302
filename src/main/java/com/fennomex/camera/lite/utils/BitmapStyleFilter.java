/*
 * Runs a style model from ModelLoader over a bitmap and returns a styled bitmap of the input's
 * size, or null on failure. applyStyleWithAlphaFix stretches the image so both sides are multiples
 * of 4, then calls renderStyle. renderStyle writes the model's pixels into an ARGB int buffer, can
 * copy full transparency from the source, and builds a bitmap scaled back to its input size.
 * Exceptions in renderStyle, and running out of memory while building the result, give null rather
 * than an error. getStyleIndex turns a Filter id into the zero-based style number that applyStyle
 * takes.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.modelloader.ModelLoader;

public class BitmapStyleFilter {
    private Context context;


    public BitmapStyleFilter(Context context) {
        this.context = context;
    }

    /**
     * 对输入的bitmap进行风格滤镜美化
     * @param original: 输入的bitmap
     * @param style: 风格类型
     */
    public Bitmap applyStyle(final Bitmap original, final int style ){
        // No alpha correction here, so the output alpha is whatever the model wrote into its
        // buffer.
        return applyStyleWithAlphaFix(original,style,false);
    }

    public Bitmap applyStyleWithAlphaFix(final Bitmap original, final int style ,boolean needAlphaFix){
        long start = System.currentTimeMillis();
        // Style numbers given to the model are one-based: style 0 from getStyleIndex becomes type
        // 1, and the same type is sent with the stats event.
        int type = style + 1;

        boolean resize = false;
        int modifiedWidth = original.getWidth();
        int modifiedHeight = original.getHeight();
        int maxValue=4;

        // Rounds each side up to the next multiple of 4. For example, width 1081 has remainder 1
        // and becomes 1081 + 4 - 1 = 1084. A side already divisible by 4 is left as it is.
        if (modifiedWidth % maxValue != 0) {
            int remainder = modifiedWidth % maxValue;
            modifiedWidth = modifiedWidth + maxValue - remainder;
            resize = true;
        }

        if (modifiedHeight % maxValue != 0) {
            int reaminder = modifiedHeight % maxValue;
            modifiedHeight = modifiedHeight + maxValue - reaminder;
            resize = true;
        }

        Bitmap originalBitmap = original;

        if (resize) {

            // The image is stretched, not padded with a border, and filter=false samples the
            // nearest pixel. renderStyle recycles this copy because originalResize is true.
            originalBitmap = Bitmap
                    .createScaledBitmap(original, modifiedWidth,
                            modifiedHeight, false);
        }
        final boolean originalResize = resize;
        Bitmap avatarBitmap = renderStyle(originalBitmap,type, originalResize,needAlphaFix);


        // A render failure comes back as null, and no timing is reported for it.
        if (avatarBitmap == null) {
            return null;
        }

        Bitmap resizedBitmap = avatarBitmap;
        // Stretches the result back to the caller's exact size and frees the intermediate bitmap.
        // When no resize happened, the bitmap from renderStyle is returned as is.
        if (resize) {
            resizedBitmap = Bitmap
                    .createScaledBitmap(avatarBitmap, original.getWidth(),
                            original.getHeight(), false);
            avatarBitmap.recycle();
        }
        // Elapsed wall-clock milliseconds cover padding, inference and scaling back. They are
        // reported with the input size and whether alpha correction ran.
        long cost_time = System.currentTimeMillis() -start;
        String neadFixAlpha = needAlphaFix ? "NeedCorrectAlpha":"noNeedCorrectAlpha";
        StatsReporter.reportSelection("art_filter_cost_time",""+type,original.getWidth(),original.getHeight(),cost_time,neadFixAlpha);
        return resizedBitmap;
    }


    /**
     * 支持Alpha修复
     *
     * 原图完全透明的像素, 在输出结果中也设为透明
     *
     * @param enableAlphaChannelCorrection 是否需要进行alpha值恢复 ,true为恢复
     */
    private Bitmap renderStyle(Bitmap original, int modelType, boolean needResizeTheOriginal,boolean enableAlphaChannelCorrection){
        // Repeats the multiple-of-4 rounding for direct callers. Input from applyStyleWithAlphaFix
        // is already aligned, so resize stays false and originalBitmap is the bitmap passed in.
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        boolean resize = false;
        int modifiedWidth = originalWidth;
        int modifiedHeight =originalHeight;


        int maxValue=4;
        if (modifiedWidth % maxValue != 0) {
            int remainder = modifiedWidth % maxValue;
            modifiedWidth = modifiedWidth + maxValue - remainder;
            resize = true;
        }

        if (modifiedHeight % maxValue != 0) {
            int reaminder = modifiedHeight % maxValue;
            modifiedHeight = modifiedHeight + maxValue - reaminder;
            resize = true;
        }

        // The model fills this with one ARGB int per pixel in row-major order, sized to the
        // aligned dimensions that createBitmap below expects.
        int[] out = new int[modifiedWidth * modifiedHeight];

        Bitmap originalBitmap = original;

        if (resize) {

            originalBitmap = Bitmap.createScaledBitmap(original, modifiedWidth,
                    modifiedHeight, false);
        }

        try {
            // Any exception from loading or running the model ends rendering with null.
            ModelLoader.getInstance().loadStyleModel().GetStyle(originalBitmap, out, modelType);
        } catch (Exception e) {
            return null;
        }

        int[] originalPixels = null;
        try {
            //alpha修复
            if(enableAlphaChannelCorrection) {
                // Source pixels are read with stride modifiedWidth, so index i in originalPixels
                // is the same pixel as index i in out.
                originalPixels = new int[out.length];
                originalBitmap.getPixels(originalPixels, 0, modifiedWidth, 0, 0, modifiedWidth, modifiedHeight);
            }
        }catch (Exception e){
            return null;
        }

        try {
            if(enableAlphaChannelCorrection) {
                // Color 0 sets alpha 0 in the output wherever the source pixel was fully
                // transparent, keeping the model's RGB.
                restoreAlpha(out, originalPixels, 0);
            }
        } catch (Exception ignored) {
            return null;
        }

        try {
            // Frees the aligned copy made by applyStyleWithAlphaFix, while callers passing false
            // keep their bitmap. This must come after getPixels above, which reads the same
            // bitmap.
            if (needResizeTheOriginal) {
                originalBitmap.recycle();
            }
        } catch (Exception ignored) {
            return null;
        }

        try {
            // Only OutOfMemoryError is caught here. When the sizes already match, the bitmap is
            // returned without a scaled copy.
            Bitmap avatarBitmap = Bitmap.createBitmap(out, modifiedWidth, modifiedHeight, Bitmap.Config.ARGB_8888);
            if (originalHeight == modifiedHeight && originalWidth == modifiedWidth) {
                return avatarBitmap;
            }
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(avatarBitmap, originalWidth,
                    originalHeight, false);
            avatarBitmap.recycle();
            return resizedBitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }

    }

    /**
     * originalPixels must be at least as long as output; otherwise the index error is caught in
     * renderStyle, which then returns null. Only pixels with source alpha exactly 0 change, and
     * partly transparent ones keep the model's alpha.
     */
    private void restoreAlpha(int[] output, int[] originalPixels, int color) {
        for (int i = 0; i < output.length; i++) {
            if (Color.alpha(originalPixels[i]) == 0) {
                // Masking with 0x00ffffff drops the model's alpha byte, and color << 24 puts
                // color's low byte in as the new alpha.
                output[i] = (output[i] & 0x00ffffff) | (color << 24);
            }
        }
    }

    public static int getStyleIndex(Filter Filter) {
        // Filter ids 200040 to 200053 map in order to 0 to 13, and 200060 to 200069 map to 14 to
        // 23. Any other id, including 200054 to 200059, gives -1. A null Filter throws
        // NullPointerException on the id read.
        int resultIndex = -1;
        switch (Filter.id) {

            case 200040:
                resultIndex = 0;
                break;
            case 200041:
                resultIndex =  1;
                break;
            case 200042:
                resultIndex =  2;
                break;
            case 200043:
                resultIndex =  3;
                break;
            case 200044:
                resultIndex =  4;
                break;
            case 200045:
                resultIndex =  5;
                break;
            case 200046:
                resultIndex =  6;
                break;
            case 200047:
                resultIndex =  7;
                break;
            case 200048:
                resultIndex =  8;
                break;
            case 200049:
                resultIndex =  9;
                break;
            case 200050:
                resultIndex =  10;
                break;
            case 200051:
                resultIndex =  11;
                break;
            case 200052:
                resultIndex =  12;
                break;
            case 200053:
                resultIndex =  13;
                break;
            case 200060:
                resultIndex =  14;
                break;
            case 200061:
                resultIndex =  15;
                break;
            case 200062:
                resultIndex =  16;
                break;
            case 200063:
                resultIndex =  17;
                break;
            case 200064:
                resultIndex =  18;
                break;
            case 200065:
                resultIndex =  19;
                break;
            case 200066:
                resultIndex =  20;
                break;
            case 200067:
                resultIndex =  21;
                break;
            case 200068:
                resultIndex =  22;
                break;
            case 200069:
                resultIndex =  23;
                break;
        }
        return resultIndex;
    }
}
