/*
 * Registers FileProvider behind the lazy wrapper, so it is attached only on first use.
 */
package com.fennomex.camera.lite.provider;

import androidx.core.content.FileProvider;

public final class FileProviderWrapper extends LazyCreateContentProviderWrapper {
    public FileProviderWrapper() {
        super(new FileProvider());
    }
}
