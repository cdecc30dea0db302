/*
 * Makes a horizontal strip of images snap to an image edge after a fling and opens a click URL on
 * a single tap. onFling picks a target image from the ones currently visible and smooth-scrolls to
 * its left edge.
 */
package com.smaato.soma.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.smaato.soma.ClickHandler;

import java.util.List;

class SwipeScrollListener extends GestureDetector.SimpleOnGestureListener {
    private final HorizontalScrollView scrollView;
    private final List<ImageView> images;
    private final Context context;
    private String clickUrl;

    SwipeScrollListener(Context context, HorizontalScrollView scrollView, List<ImageView> images) {
        this.context = context;
        this.scrollView = scrollView;
        this.images = images;
    }

    /**
     * Scans images in order: left returns the first visible index, right the second visible index
     * or the only visible one; with none visible, or another aim, it returns 0. Example: with
     * images 2 and 3 visible, left gives 2 and right gives 3.
     */
    private int findEdgeIndex(String aim) {
        int endingIndex = 0;
        Rect scrollBounds = new Rect();
        int i = 0;
        int counterRight = 0;
        while (images != null && i < images.size()) {
            if (images.get(i).getLocalVisibleRect(scrollBounds)) {
                if (aim.equals("left")) {
                    endingIndex = i;
                    break;
                } else if (aim.equals("right")) {
                    if (++counterRight == 2) {
                        endingIndex = i;
                        break;
                    } else {
                        endingIndex = i;
                    }
                }
            }
            i++;
        }
        return endingIndex;
    }

    void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public boolean onFling(MotionEvent eStart, MotionEvent eEnd, float velocityX, float velocityY) {
        // A finger moving rightward snaps to the first visible image, any other fling to the
        // second.
        int endingIndex = (eStart.getX() < eEnd.getX())? findEdgeIndex("left"): findEdgeIndex("right");

        if (scrollView != null && images != null) {
            scrollView.smoothScrollTo(images.get(endingIndex).getLeft(), 0);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clickUrl != null) {
            ClickHandler.openUrl(clickUrl, context);
        }
        return false;
    }
}
