package com.fennomex.camera.lite.collage;

import android.view.View;

/**
 * The classic collage's answers to the cell menu (CollageMenuPopup): flip, mirror and replace act on
 * the photo of the tapped cell; the classic collage has no filters, undo or rotation, so the other
 * entries do nothing.
 */
class ClassicCollageMenuListener implements CollageMenuListener {
    final ClassicCollageFragment fragment;

    ClassicCollageMenuListener(ClassicCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFilter(View anchorView) {
    }

    @Override
    public void onFlip(int from) {
        fragment.flipPhoto(from);
    }

    @Override
    public void onMirror(int from) {
        fragment.mirrorPhoto(from);
    }

    @Override
    public void onSelect(int j) {
    }

    @Override
    public void onReplace(int from) {
        fragment.replacePhoto(from);
    }

    @Override
    public void onRemove(int j) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onRotate() {
    }

    @Override
    public void onSave() {
        fragment.save();
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canMirror() {
        return true;
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public void close() {
    }
}
