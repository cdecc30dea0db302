package com.fennomex.camera.lite.puzzle;

import com.fennomex.camera.lite.collage.CollageImageSelectorListView;

/**
 * The collage screen's strip of picked photos: a photo's remove button takes it out as tapping it
 * again in the photo list does; done opens the classic collage of the picked photos.
 */
final class SelectedPhotosListener implements CollageImageSelectorListView.Listener {
    final PuzzleActivity activity;

    SelectedPhotosListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
    }

    @Override
    public void onImageRemoved(int position) {
        if (position >= 0 && position < PuzzleActivity.getPhotoPaths(activity).size()) {
            activity.onPhotoClick(PuzzleActivity.getPhotoPaths(activity).get(position));
        }
    }

    @Override
    public void onDone() {
        activity.openClassicCollage();
    }
}
