/*
 * Handles a tap on an album row by turning its cover path into a folder path, reporting it through
 * the dialog's listener, and dismissing the dialog.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.AdapterView;

import com.fennomex.camera.lite.album.cache.AlbumInfo;

class SelectAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAlbumDialog dialog;

    SelectAlbumItemClickListener(SelectAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if (view != null) {
            AlbumInfo info = dialog.adapter.getAlbum(i);
            if (info != null) {
                dialog.path = info.getCoverPath();
                // The path is cut just after the last slash, so /sdcard/Pictures/Trip/a.jpg
                // becomes /sdcard/Pictures/Trip/, and a path with no slash becomes null.
                int idx = dialog.path.lastIndexOf("/");
                if (idx > -1) {
                    dialog.path = dialog.path.substring(0, idx + 1);
                } else {
                    dialog.path = null;
                }
                if (dialog.listener != null) {
                    // With a listener, the dialog closes only if it returns true; with none, it
                    // always closes.
                    if (dialog.listener.onAlbumSelected(false, dialog.path, dialog.selectedPosition)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        }
    }
}
