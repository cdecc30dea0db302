/*
 * Registers FacebookContentProvider behind the lazy wrapper, so it is attached only on its first
 * request.
 */
package com.fennomex.camera.lite.provider;

import com.facebook.FacebookContentProvider;

public final class FacebookContentProviderWrapper extends LazyCreateContentProviderWrapper {
    public FacebookContentProviderWrapper() {
        super(new FacebookContentProvider());
    }
}
