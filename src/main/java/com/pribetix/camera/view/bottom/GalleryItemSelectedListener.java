/*
 * Reacts when the gallery layout manager settles on an item. The selection is stored and reported
 * only in mode 3. Rejected taps and every other mode leave the layout's state untouched.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.camera.view.GalleryLayoutManager;
import com.fennomex.camera.lite.utils.ThrottleUtils;

/**
 * Gallery 模式切换
 */
class GalleryItemSelectedListener implements GalleryLayoutManager.OnItemSelectedListener {

    final CameraBottomLayout layout;

    GalleryItemSelectedListener(CameraBottomLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, final int position) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        // The mode is read at selection time rather than cached, so the current mode decides.
        final int newMode = layout.modeSelector.getMode();
        // only mode 3 reacts to a selection
        switch (newMode) {
            case 3:
                // The position is stored before onModeChanged runs, and onModeChanged is handed
                // that field.
                layout.selectedModePosition = position;
                layout.onModeChanged(layout.selectedModePosition);
                break;
        }
    }
}
