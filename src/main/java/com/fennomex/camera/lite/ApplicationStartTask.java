/*
 * Deferred Runnable that forwards the stored application and flag to
 * MainApplication.applyDeferredSdks when it runs, so the call can be posted to another thread or
 * queue.
 */
package com.fennomex.camera.lite;

final class ApplicationStartTask implements Runnable {
    final MainApplication application;
    final boolean enabled;

    ApplicationStartTask(MainApplication mainApplication, boolean isCutPasteProcess) {
        this.application = mainApplication;
        this.enabled = isCutPasteProcess;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainApplication.applyDeferredSdks(this.application, this.enabled);
    }
}
