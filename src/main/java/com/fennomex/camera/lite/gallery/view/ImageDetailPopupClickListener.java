/*
 * Handles taps on the image detail popup menu: it closes the popup, then either opens a rename
 * dialog or shares the current picture under the save-as title.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureManager;

class ImageDetailPopupClickListener implements View.OnClickListener {

    final ImageDetailActivity activity;

    ImageDetailPopupClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.morePopup != null) {
            activity.morePopup.dismiss();
        }
        // Dispatch goes by the clicked view's id; any other id only closes the popup.
        switch (v.getId()) {
            case R.id.popup_rename:
                new RenameDialog(activity, R.style.ActivityDialogStyle, activity, activity
                        .getString(R.string.gallery_rename)).show();
                break;
            case R.id.popup_saveas:
                // Save-as is skipped while the activity is busy, when the current path is empty,
                // or when the data manager has no picture for that path.
                if (!activity.isBusy()) {
                    String currPath = activity.getCurrentPath();
                    if (!currPath.isEmpty()) {
                        Picture picture = GalleryDataManager.getInstance().getPicture(currPath);
                        if (picture != null) {
                            PictureManager.sharePhoto(picture, activity, R.string.gallery_saveas);
                        }
                    }
                }
                break;
        }
    }
}
