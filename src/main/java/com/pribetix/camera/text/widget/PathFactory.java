/*
 * Supplies a new empty Path when a BackgroundedEditText's lazy path delegate is first read, so
 * each view gets its own Path.
 */
package com.pribetix.camera.text.widget;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PathFactory extends Lambda<Path> implements Function0<Path> {
    public static final PathFactory instance = new PathFactory();

    @Override
    public final Path invoke() {
        return new Path();
    }

    PathFactory() {
        super(0);
    }
}
