package com.fennomex.camera.lite.collage;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A tap (down and up close together) on a classic collage page reports the photo cell under it;
 * drags are left to the pager.
 */
class CellTouchListener implements View.OnTouchListener {
    final CollageImageView page;
    final ClassicCollagePagerAdapter.CellClickListener listener;
    private float downX;
    private float downY;

    CellTouchListener(CollageImageView page, ClassicCollagePagerAdapter.CellClickListener listener) {
        this.page = page;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    int cell = page.cellAt(event.getX(), event.getY());
                    if (cell >= 0 && listener != null) {
                        listener.onCellClick(page, cell);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
