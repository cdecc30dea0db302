/*
 * Sends analytics for the file-magic launch pop-up guide. Showing and tapping the pop-up each
 * report a launch_file_magic action through StatsReporter; the two reports differ only in the
 * final label and leave the middle arguments null.
 */
package com.fennomex.camera.lite.activites;

import com.kot.inference.FileMagicGuide;
import com.fennomex.camera.lite.analytics.StatsReporter;

class GalleryFileMagicGuideListener implements FileMagicGuide.LaunchFileMagicPopGuide {
    final GalleryActivity activity;

    GalleryFileMagicGuideListener(final GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopShow() {
        StatsReporter.reportActionType("launch_file_magic", null, null, "file_magic_pop_show");
    }

    @Override
    public void onPopClick() {
        StatsReporter.reportActionType("launch_file_magic", null, null, "file_magic_pop_click");
    }
}
