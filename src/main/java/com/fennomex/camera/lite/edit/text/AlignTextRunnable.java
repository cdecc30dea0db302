/*
 * Fits the text tool's sticker layer to the drawn image, using the translation in the background
 * view's image matrix as margins.
 */
package com.fennomex.camera.lite.edit.text;

import android.graphics.Matrix;
import android.widget.FrameLayout;

class AlignTextRunnable implements Runnable {
    final TextTool tool;

    AlignTextRunnable(TextTool tool) {
        this.tool = tool;
    }

    @Override
    public void run() {
        // Fit the sticker layer to the area where the image is actually drawn
        float[] values = new float[9];
        tool.backgroundView.getImageMatrix().getValues(values);
        int end = (int) values[Matrix.MTRANS_X];
        int backgroundTop = (int) values[Matrix.MTRANS_Y];
        FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams) tool.stickerView.getLayoutParams();
        // Using the same offset on both sides relies on the image being centred, which FIT_CENTER
        // gives. For example, a 1080-wide view showing a 900-wide image has translate X of 90,
        // leaving 1080 - 90 - 90 = 900 for the stickers.
        paramsText.setMargins(end, backgroundTop, end, backgroundTop);
        tool.stickerView.setLayoutParams(paramsText);
    }
}
