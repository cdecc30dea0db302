/*
 * Background task that prepares the assets for one face-swap template and starts the swap. It
 * needs the bitmap stored through FaceSwapBitmapCache.setCachedBitmap; without it, nothing runs
 * and the task returns null. Otherwise it locates the template's faceres folder, loads the display
 * image and makes sure face_info.json exists. It then parses the landmark points, loads the
 * background image and hands everything, together with the presenter's face points, to
 * applyCachedOrSwap. SwapResultListener recycles the bitmaps loaded here once a result arrives;
 * when the points cannot be parsed, they are recycled here instead.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.Point2;
import com.fennomex.camera.lite.faceswap.compose.FaceUtils;
import com.fennomex.camera.lite.faceswap.compose.PointsExporter;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.support.ResourceExtractor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;

final class FaceSwapFileTask<V> implements Callable<Object> {

    final FaceSwapEditPresenter presenter;
    final StickerInfo stickerInfo;
    FaceSwapFileTask(FaceSwapEditPresenter faceSwapEditPresenter, StickerInfo stickerInfo2) {
        this.presenter = faceSwapEditPresenter;
        this.stickerInfo = stickerInfo2;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        Bitmap cachedBitmap = FaceSwapBitmapCache.INSTANCE.getCachedBitmap();
        if (cachedBitmap != null) {
            ResourceExtractor resourceExtractor = ResourceExtractor.instance;
            // Every resource file below is resolved under this one extraction directory.
            File extractDir = resourceExtractor.getExtractDir(this.stickerInfo.getFilePath());
            File colorFile = new File(extractDir, "faceres/face_color.webp");
            File showFile = new File(extractDir, "faceres/face_show.webp");
            String absolutePath = showFile.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull((Object) absolutePath, "faceShowFile.absolutePath");
            Bitmap faceShowBitmap = FaceSwapEditPresenter.getBitmapByPath(this.presenter, absolutePath);
            File infoFile = new File(extractDir, "faceres/face_info.json");
            // The landmark file is generated once and reused. It is written from the color image,
            // or from the show image, only when it is absent.
            if (!infoFile.exists()) {
                // Fall back to the show image when no color image exists
                File sourceFile = !colorFile.exists() ? showFile : colorFile;
                PointsExporter.Companion companion = PointsExporter.Companion;
                String absolutePath2 = sourceFile.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull((Object) absolutePath2, "colorFile.absolutePath");
                companion.writePoints(infoFile, FaceSwapEditPresenter.getBitmapByPath(this.presenter, absolutePath2));
            }
            File bgFile = new File(extractDir, "faceres/face_bg.webp");
            FaceUtils faceUtils = FaceUtils.INSTANCE;
            // Read as UTF-8; a read failure throws IOException out of call.
            String faceInfoJson = FileUtils.readFileToString(infoFile, "utf-8");
            Intrinsics.checkExpressionValueIsNotNull((Object) faceInfoJson, "FileUtils.readFileToStri…-8\"\n                    )");
            List<Point2> parsePoints = faceUtils.parsePoints(faceInfoJson);
            // Points that cannot be parsed abort the swap. The show bitmap is freed and the
            // presenter's handler gets a TIMEOUT_WHAT message, which SwapMessageCallback answers
            // by showing the view content. The Boolean returned by sendEmptyMessage becomes the
            // task result.
            if (parsePoints == null) {
                if (faceShowBitmap != null) faceShowBitmap.recycle();
                return FaceSwapEditPresenter.getHandler(this.presenter).sendEmptyMessage(FaceSwapEditPresenter.getTIMEOUT_WHAT(this.presenter));
            }
            String absolutePath3 = bgFile.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull((Object) absolutePath3, "faceBgFile.absolutePath");
            Bitmap faceBgBitmap = FaceSwapEditPresenter.getBitmapByPath(this.presenter, absolutePath3);
            // The listener receives both loaded bitmaps so it can recycle them once the swap
            // result arrives. The cached source bitmap is also passed, but the listener never
            // recycles it.
            this.presenter.applyCachedOrSwap(this.stickerInfo.getFilePath(), faceShowBitmap, cachedBitmap, faceBgBitmap,
                    (List) FaceSwapEditPresenter.getFacePoints(this.presenter), parsePoints,
                    new SwapResultListener(faceShowBitmap, faceBgBitmap, this, cachedBitmap));
            return Unit.INSTANCE;
        }
        return null;
    }
}
