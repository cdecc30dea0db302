/*
 * Background job that runs the model's grabcut over a bitmap and hands the label array back
 * through the owner. It lets the owner preprocess the bitmap first, copies its pixels into a
 * row-major ARGB int array, and flattens the optional Point list into x,y pairs. With a null
 * result array it allocates a fresh output and calls the model in its first form. Otherwise it
 * writes into the caller's array with the point count and mode. Every outcome, failure included,
 * posts an array to the handler, so the callback always fires.
 */
package com.fennomex.camera.lite.makeup;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;

import com.fennomex.camera.lite.modelloader.ModelLoader;

import java.util.List;

class GrabCutTask implements Runnable {

    final MakeupProcessor owner;
    final Bitmap bitmap;
    final List points;
    final int[] result;
    final int[] labels;
    final Handler handler;
    final int mode;

    GrabCutTask(MakeupProcessor owner, Bitmap bitmap, List points, int[] result, int[] labels, Handler handler, int mode) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.points = points;
        this.result = result;
        this.labels = labels;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // This hook runs on the background thread, before the pixels are read, so changes made
            // in it are seen by the copy below.
            owner.onPreprocess(bitmap);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] input = new int[width * height];
            bitmap.getPixels(input, 0, width, 0, 0, width, height);
            // With no points, a zero-filled pair and a count of 0 are passed.
            int[] pointArr = new int[2];
            int ptn = 0;
            if (points != null) {
                ptn = points.size();
                pointArr = new int[points.size() * 2];
                for (int i = 0; i < pointArr.length; i += 2) {
                    pointArr[i] = ((Point) points.get(i / 2)).x;
                    if (i < pointArr.length - 1) {
                        pointArr[i + 1] = ((Point) points.get(i / 2)).y;
                    }
                }

            }
            if (result == null) {
                int[] output = new int[input.length];
                ModelLoader.getInstance().getModel().grabcut(input, output, labels, bitmap.getWidth(), bitmap.getHeight(), 1, 0, pointArr, 0);
                owner.postResult(handler, null, output);
            } else {
                ModelLoader.getInstance().getModel().grabcut(input, result, labels, bitmap.getWidth(), bitmap.getHeight(), 0, ptn, pointArr, mode);
                owner.postResult(handler, null, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the caller's array, or a zero-filled buffer of width*height, is still
            // delivered, so the receiver is never left waiting.
            owner.postResult(handler, null, result != null ? result : new int[bitmap.getWidth() * bitmap.getHeight()]);
        }
    }
}
