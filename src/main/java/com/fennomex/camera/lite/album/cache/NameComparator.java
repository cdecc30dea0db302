package com.fennomex.camera.lite.album.cache;

import java.util.Comparator;

/**
 * Comparator for albums according to name so sorting can be done
 *
 */
final class NameComparator implements Comparator<AlbumInfo> {
    @Override
    public int compare(AlbumInfo album1, AlbumInfo album2) {

        // An album with a null name sorts after every named album.
        if (album1.getName() == null || album2.getName() == null) {
            return album1.getName() == null ? (album2.getName() == null ? 0 : 1) : -1;
        } else {
            // Lowercasing both names makes the order case-insensitive.
            return album1.getName().toLowerCase().compareTo(album2.getName().toLowerCase());
        }
    }
}
