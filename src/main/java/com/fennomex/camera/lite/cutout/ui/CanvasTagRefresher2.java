/*
 * Runnable that, when run, fetches the tag view from the canvas's sticker layout and refreshes it.
 */
package com.fennomex.camera.lite.cutout.ui;

class CanvasTagRefresher2 implements Runnable {
    final CutOutEditCanvasView view;

    CanvasTagRefresher2(CutOutEditCanvasView cutOutEditCanvasView) {
        this.view = cutOutEditCanvasView;
    }

    public void run() {
        this.view.stickerLayout.getTagView().refresh();
    }
}
