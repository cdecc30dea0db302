package com.fennomex.camera.lite.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.faceswap.compose.FaceUtils;
import com.fennomex.camera.lite.faceswap.compose.PointsExporter;
import com.fennomex.camera.lite.faceswap.landmark.FacialData;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.utils.NcnnModel;
import com.pribetix.coregraphics.geometry.Point2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J6 face swap, the part that runs without GL: the photo's face is detected through the bridge
 * (the ncnn stand-in), a template's face_info.json is written from its face image and read back,
 * and the photo's face is aligned onto the template's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapLandmarksTest {

    /** A skin-coloured oval face on a blue background. */
    private static Bitmap face(int w, int h, int cx, int cy) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(30, 60, 160));
        Paint p = new Paint();
        p.setColor(Color.rgb(224, 172, 140));
        c.drawOval(new RectF(cx - 50, cy - 65, cx + 50, cy + 65), p);
        return b;
    }

    /** The detection half of the app's bridge, on the ncnn stand-in. */
    private static final class DetectingBridge implements FaceSwapBridge {
        @Override public FacePointList checkFace(Bitmap bitmap) {
            int[] out = new int[1000];
            int[] count = new int[1];
            new NcnnModel().GetFaceFeature(bitmap, out, count);
            if (count[0] == 0) return null;
            ArrayList<Point> points = new ArrayList<>();
            for (int i = 0; i < 68; i++) points.add(new Point(out[i * 2], out[i * 2 + 1]));
            return new FacePointList(points, count[0]);
        }
        @Override public Intent createIntent(Context context, String str) { return null; }
        @Override public StickerInfo getStoreResource() { return null; }
        @Override public String saveBitmap(Bitmap bitmap) { return null; }
        @Override public void startEdit(Context context, String a, String b, String c, String d) { }
        @Override public String cacheBitmap(Bitmap bitmap) { return null; }
    }

    @Test
    public void photoFaceAlignsOntoTheTemplateFace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FaceSwapManager.INSTANCE.init(app, new DetectingBridge(), null);

        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<FacePointList> found = new AtomicReference<>();
        FaceSwapHelper.setProcessListener((points, fromType) -> {
            found.set(points);
            done.countDown();
        });
        FaceSwapHelper.detectFaces(face(240, 320, 120, 160), "faceswap_photograph_page");
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(68, found.get().points.size());

        File info = new File(app.getCacheDir(), "tpl/faceres/face_info.json");
        info.getParentFile().mkdirs();
        PointsExporter.Companion.writePoints(info, face(300, 300, 150, 150));
        List<Point2> template = FaceUtils.INSTANCE.parsePoints(FileUtils.readFileToString(info, "utf-8"));
        assertEquals(68, template.size());

        List<Point2> photo = FaceUtils.INSTANCE.toDPoints(found.get().points);
        Point2 nose = photo.get(30).transform(new FacialData(photo).alignTo(new FacialData(template)));
        assertEquals(template.get(30).getX(), nose.getX(), 3f);
        assertEquals(template.get(30).getY(), nose.getY(), 3f);
    }
}
