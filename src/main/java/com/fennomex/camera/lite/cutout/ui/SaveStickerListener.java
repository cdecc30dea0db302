package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.store.db.CustomSticker;
import com.fennomex.camera.lite.store.sticker.StickerRepository;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.MediaSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Save sticker (menu 313) of the selected cut-out layer: its picture is written as a PNG in
 * DCIM/Sticker/, registered with the media store and kept as a custom sticker, so the sticker
 * tab's own page lists it (MediaStoreHelper.queryStickerImages).
 */
class SaveStickerListener implements OperationCallback {
    final CutOutEditor owner;

    SaveStickerListener(CutOutEditor owner) {
        this.owner = owner;
    }

    @Override
    public void prepare() {
        BitmapSticker sticker = owner.stickerController.getSticker(owner.menuController.getSelectedPanel().getData());
        Context context = owner.rootView.getContext();
        String path = FileUtils.createPngImagePath(context, "/Sticker/");
        Bitmap bitmap = sticker == null ? null : sticker.getBitmap();
        if (bitmap != null && path != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                path = null;
            }
        }
        if (path != null && bitmap != null) {
            MediaSaver.savePng(new File(path), context, bitmap.getWidth(), bitmap.getHeight(), 0);
            StickerRepository.addSticker(new CustomSticker(null, path, System.currentTimeMillis(), 0));
        }
        owner.canvasView.setEdit(false);
        owner.finishSubMenu(false);
    }

    @Override
    public void close() {
        owner.canvasView.setEdit(false);
        owner.finishSubMenu(false);
    }
}
