/*
 * Bolts continuation that runs after a background bitmap load and hands the bitmap, along with the
 * sticker it was loaded for, to the presenter's view as a sticker preview. The view is reached
 * through the presenter's static getView accessor.
 */
package com.pribetix.camera.sticker.presenter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.Unit;

final class ApplyBitmapContinuation<TTaskResult, TContinuationResult>  implements Continuation {
    final StickerPresenter presenter;

    @Override
    public Object then(Task task) {
        applyBitmap(task);
        return Unit.INSTANCE;
    }

    public final void applyBitmap(Task<Bitmap> task) {
        StickerPresenter.getView(presenter).showStickerPreview(stickerInfo, task != null ? task.getResult() : null);
    }

    final StickerInfo stickerInfo;
    ApplyBitmapContinuation(StickerPresenter presenter, StickerInfo stickerInfo) {
        this.presenter = presenter;
        this.stickerInfo = stickerInfo;
    }
}
