/*
 * Provides one shared PosterModel flagged as empty, created when LazyHolder is first loaded by
 * getInstance.
 */
package com.fennomex.camera.lite.poster.model;

import android.os.Parcelable;

public class EmptyPosterModel extends PosterModel implements Parcelable {
    public static final EmptyPosterModel getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final EmptyPosterModel instance = new EmptyPosterModel();
    }

    private EmptyPosterModel() {
        isEmptyPoster = true;
    }
}
