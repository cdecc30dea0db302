/*
 * Background task that extracts the archive at the given path, returning Unit so a continuation
 * can chain on its success.
 */
package com.fennomex.camera.lite.store.extenddownload;

import com.fennomex.camera.lite.store.support.ResourceExtractor;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class FileDeleteCallable<V> implements Callable {
    final String filePath;

    @Override
    public Object call() {
        extract();
        return Unit.INSTANCE;
    }

    public final void extract() {
        ResourceExtractor.instance.extractArchive(this.filePath);
    }

    FileDeleteCallable(String filePath) {
        this.filePath = filePath;
    }
}
