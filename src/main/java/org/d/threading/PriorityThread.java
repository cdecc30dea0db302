/*
 * Thread that applies its factory's Android priority before running its task.
 */
package org.d.threading;

import android.os.Process;

class PriorityThread extends Thread {
    final PriorityThreadFactory factory;

    PriorityThread(PriorityThreadFactory factory, Runnable target, String name) {
        super(target, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        // Set inside run so that the priority applies to this new thread, not to the thread that
        // created it.
        Process.setThreadPriority(factory.priority);
        super.run();
    }
}
