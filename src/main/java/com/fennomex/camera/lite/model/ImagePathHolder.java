/*
 * Immutable pair of image paths, one marked as the no-marker variant, compared and hashed by
 * value; either path may be null.
 */
package com.fennomex.camera.lite.model;

import java.util.Objects;

public final class ImagePathHolder {
    private final String imagePath;
    private final String noMarkerImagePath;

    public ImagePathHolder(String imagePath, String noMarkerImagePath) {
        this.imagePath = imagePath;
        this.noMarkerImagePath = noMarkerImagePath;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final String getNoMarkerImagePath() {
        return noMarkerImagePath;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once; otherwise both paths must be equal under
        // Objects.equals, which treats two nulls as equal.
        if (this != o) {
            if (o instanceof ImagePathHolder) {
                ImagePathHolder other = (ImagePathHolder) o;
                if (Objects.equals(imagePath, other.imagePath)
                        && Objects.equals(noMarkerImagePath, other.noMarkerImagePath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the first path's hash plus the second's, with null counting as 0, which agrees
        // with the null-safe equals; two null paths give 0.
        int result = (imagePath != null ? imagePath.hashCode() : 0) * 31;
        return result + (noMarkerImagePath != null ? noMarkerImagePath.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImagePathHolder(imagePath=" + imagePath + ", noMarkerImagePath=" + noMarkerImagePath + ")";
    }
}
