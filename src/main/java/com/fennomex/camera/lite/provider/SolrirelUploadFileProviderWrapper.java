/*
 * Registers the Solrirel UploadFileProvider behind the lazy wrapper, so it is attached only on
 * first use.
 */
package com.fennomex.camera.lite.provider;

import org.solrirel.libexportedwebview.upload.UploadFileProvider;

public final class SolrirelUploadFileProviderWrapper extends LazyCreateContentProviderWrapper {
    public SolrirelUploadFileProviderWrapper() {
        super(new UploadFileProvider());
    }
}
