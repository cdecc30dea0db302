package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.album.cache.AlbumInfo;

import java.util.Comparator;

/**
 * Sorts albums by name, ignoring case. An album with a null name sorts after every named album.
 */
class AlbumNameComparator implements Comparator<AlbumInfo> {

    final SelectPhotoActivity activity;

    AlbumNameComparator(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(AlbumInfo bean, AlbumInfo bean2) {
        if (bean.getName() != null && bean2.getName() != null) {
            return bean.getName().compareToIgnoreCase(bean2.getName());
        } else {
            return bean.getName() == null ? (bean2.getName() == null ? 0 : 1) : -1;
        }
    }
}
