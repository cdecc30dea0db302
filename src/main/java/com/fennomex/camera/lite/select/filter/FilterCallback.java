/*
 * Forwards filter events to a PortraitPhotoLoader. Finishing marks it done and not filtering, then
 * notifies and commits results; progress only notifies.
 */
package com.fennomex.camera.lite.select.filter;

class FilterCallback implements PortraitPhotoLoader.IFilterPictureCallBack {

    final PortraitPhotoLoader loader;

    FilterCallback(PortraitPhotoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFilterFinished() {
        loader.filterFinished.set(true);
        loader.filtering.set(false);
        loader.notifyListeners();
        loader.commitResults();
    }

    @Override
    public void onFilterProgress() {
        loader.notifyListeners();
    }
}
