/*
 * Runnable whose only job is to call the given loader's onTimeout when run.
 */
package org.galvalor.stark.core.natives;

final class DeferredLoadTask implements Runnable {
    final AbstractNativeAdLoader loader;

    @Override
    public final void run() {
        loader.onTimeout();
    }

    DeferredLoadTask(AbstractNativeAdLoader abstractNativeAdLoader) {
        this.loader = abstractNativeAdLoader;
    }
}
