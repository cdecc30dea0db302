/*
 * Delayed check for a long press on a tag: if the finger is still down within 20 px of where it
 * landed, it reports the selected tag to the move listener.
 */
package com.fennomex.camera.lite.edit.tag;

class LongPressChecker implements Runnable {  //长按
    final TagView view;

    LongPressChecker(TagView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.pressed && Math.abs(this.view.downX - this.view.startX) < 20.0F && Math.abs(this.view.downY - this.view.startY) < 20.0F) {
            if (this.view.selectedTag != null) {
                // Clearing pressed keeps the coming touch-up from also flipping the tag.
                this.view.pressed = false;
                if (this.view.moveListener != null) {
                    this.view.moveListener.onTagPressed(this.view.selectedTag);
                }
            }
        }

    }
}
