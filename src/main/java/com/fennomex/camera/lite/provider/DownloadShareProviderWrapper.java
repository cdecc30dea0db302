/*
 * Registers DownloadShareProvider behind the lazy wrapper, so it is attached only on first use.
 */
package com.fennomex.camera.lite.provider;

import org.DownloadShareProvider;

public final class DownloadShareProviderWrapper extends LazyCreateContentProviderWrapper {
    public DownloadShareProviderWrapper() {
        super(new DownloadShareProvider());
    }
}
