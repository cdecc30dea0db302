/*
 * Creates threads for InstallTask's executor. Each one is named hera_install_thread, is
 * non-daemon, and runs at the lowest scheduling priority.
 */
package app.crash;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class InstallThreadFactory implements ThreadFactory {
    final InstallTask installer;

    InstallThreadFactory(InstallTask installer) {
        this.installer = installer;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        final Thread t = new Thread(r, "hera_install_thread");
        t.setDaemon(false);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
