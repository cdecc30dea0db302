/*
 * Calls the manager's finish on the main thread, where DispatchHandler posts it once all response
 * lists are used.
 */
package org.galvalor.stark.core.cache4;

class FinishRunnable implements Runnable {
    final DispatchHandler handler;

    FinishRunnable(DispatchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.manager.finish();
    }

}
