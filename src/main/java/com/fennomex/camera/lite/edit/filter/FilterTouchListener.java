/*
 * Lets the user compare by holding the preview: the press shows the panel bitmap, and the release
 * or cancel puts back what the preview showed before.
 */
package com.fennomex.camera.lite.edit.filter;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchListener implements View.OnTouchListener {
    private final FilterPanel panel;

    FilterTouchListener(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // show the unfiltered bitmap while pressed, restore the filtered one on release
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The preview's current image is captured on each press, so the restore shows
                // exactly that image.
                panel.filteredBitmap = panel.previewView.getPhotoBitmap();
                panel.previewView.setPhotoBitmap(panel.bitmap);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                panel.previewView.setPhotoBitmap(panel.filteredBitmap);
                break;
        }
        return true;
    }
}
