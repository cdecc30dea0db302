/*
 * Factory function handed to the Lazy in ResourceDisplayManager. Each invoke builds a new manager,
 * so only the Lazy calling it once keeps the instance single.
 */
package com.fennomex.camera.lite.store.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResourceDisplayManagerFactory
        extends Lambda<ResourceDisplayManager>
        implements Function0<ResourceDisplayManager> {

    public static final ResourceDisplayManagerFactory INSTANCE = new ResourceDisplayManagerFactory();

    @Override
    public final ResourceDisplayManager invoke() {
        return new ResourceDisplayManager(null)
                ;
    }

    ResourceDisplayManagerFactory() {
        // Passes arity 0, to match Function0.
        super(0);
    }
}
