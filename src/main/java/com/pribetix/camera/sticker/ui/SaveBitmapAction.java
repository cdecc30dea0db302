/*
 * A one-argument Kotlin callback that hands a bitmap to the fragment's presenter for processing
 * and logs only in debug builds. invoke forwards to saveBitmap and returns Unit.
 */
package com.pribetix.camera.sticker.ui;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveBitmapAction extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    final StickerFragment fragment;

    public final void saveBitmap(Bitmap bitmap) {
        // A null bitmap throws here, before the presenter sees it.
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        StickerFragment.getPresenter(fragment).processBitmap(bitmap);
        if (StickerFragment.isDebug()) {
            Log.i("save", "did save bitmap");
        }
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        this.saveBitmap(bitmap);
        return Unit.INSTANCE;
    }

    SaveBitmapAction(StickerFragment fragment) {
        // The arity 1 passed to Lambda matches Function1.
        super(1);

        this.fragment = fragment;
    }
}
