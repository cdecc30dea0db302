/*
 * Runnable posted to the main looper on file updates; it calls its config's onReload.
 */
package org.d.core.legacy;

/**
 * 针对文件更新的回调函数
 */
class ReloadTask implements Runnable {

    final PropertyConfig owner;

    ReloadTask(PropertyConfig config) {
        owner = config;
    }

    @Override
    public void run() {
        owner.onReload();
    }
}
