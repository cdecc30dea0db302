package com.fennomex.camera.lite.album.cache;

import java.util.Comparator;

/**
 * Comparator for albums according to name so sorting can be done
 *
 */
final class NameComparator implements Comparator<AlbumInfo> {
    @Override
    public int compare(AlbumInfo album1, AlbumInfo album2) {

        // An album with a null name compares equal to every other.
        if (album1.getName() == null || album2.getName() == null) {
            return 0;
        } else {
            // Lowercasing both names makes the order case-insensitive.
            return album1.getName().toLowerCase().compareTo(album2.getName().toLowerCase());
        }
    }
}
