/*
 * Handles a tap on a row of the mode list. Taps the throttle rejects are dropped. In mode 3 the
 * tapped position is stored, the list scrolls to it and the layout is told of the change.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

import com.pribetix.camera.view.bottom.adapter.ModeAdapter;
import com.fennomex.camera.lite.utils.ThrottleUtils;

class ModeItemClickListener implements ModeAdapter.OnItemClickListener {

    final CameraBottomLayout layout;

    ModeItemClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        // The mode is read fresh for each tap, so the current mode decides.
        final int newMode = layout.modeSelector.getMode();

        // only mode 3 reacts to a click
        switch (newMode) {
            case 3:
                layout.selectedModePosition = position;
                // The scroll starts before onModeChanged, so the list moves to the row as the mode
                // switches.
                layout.modeRecyclerView.smoothScrollToPosition(position);
                layout.onModeChanged(layout.selectedModePosition);
                break;
        }
    }

}
