/*
 * Runnable that refreshes the tag view through the canvas held by a StickerApplyTask, which posts
 * it 1100 ms later.
 */
package com.fennomex.camera.lite.cutout.ui;

class DelayedTagRefresher implements Runnable {
    final StickerApplyTask task;

    DelayedTagRefresher(StickerApplyTask stickerApplyTask) {
        this.task = stickerApplyTask;
    }

    public void run() {
        this.task.canvas.stickerLayout.getTagView().refresh();
    }
}
