/*
 * Runnable that, each time it runs, refreshes the tag view of the given canvas's sticker layout.
 */
package com.fennomex.camera.lite.cutout.ui;

class CanvasTagRefresher implements Runnable {
    final CutOutEditCanvasView view;

    CanvasTagRefresher(CutOutEditCanvasView cutOutEditCanvasView) {
        this.view = cutOutEditCanvasView;
    }

    public void run() {
        this.view.stickerLayout.getTagView().refresh();
    }
}
