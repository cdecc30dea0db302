/*
 * Links the brush-size seek bar to SmartBrushListView: each change resizes the paint view and
 * notifies the view's listener, and touch start and stop are also passed to that listener.
 */
package com.fennomex.camera.lite.views;

import android.widget.SeekBar;

class SmartBrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SmartBrushListView brushView;

    SmartBrushSeekBarListener(SmartBrushListView smartBrushListView) {
        brushView = smartBrushListView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a paintView the change is dropped, listener callback included, while tracking
        // callbacks still go out.
        if (brushView.paintView == null) {
            return;
        }
        // the paint size is the seek bar progress offset by 10
        brushView.paintView.setPaintSize(progress + 10);
        if (brushView.listener != null) {
            // The listener gets raw progress, not the offset size: progress 0 sets size 10 but
            // reports 0.
            brushView.listener.onPaintSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (brushView.listener != null) {
            brushView.listener.onStartTracking();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (brushView.listener != null) {
            brushView.listener.onStopTracking();
        }
    }
}
