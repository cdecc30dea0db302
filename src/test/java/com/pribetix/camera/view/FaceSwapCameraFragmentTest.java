package com.pribetix.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.faceswap.FaceSwapBitmapCache;
import com.fennomex.camera.lite.faceswap.FaceSwapBridge;
import com.fennomex.camera.lite.faceswap.FaceSwapEditActivity;
import com.fennomex.camera.lite.faceswap.FaceSwapManager;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.utils.NcnnModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J6 face swap, from the camera side: a photo picked from the gallery is searched for a face
 * through the bridge (the ncnn stand-in), and the edit screen opens on it with its 68 points.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapCameraFragmentTest {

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
    public void aPickedPhotoWithAFaceOpensTheEditScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FaceSwapManager.INSTANCE.init(app, new DetectingBridge(), null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceSwapCameraFragment fragment = new FaceSwapCameraFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(30, 60, 160));
        Paint skin = new Paint();
        skin.setColor(Color.rgb(224, 172, 140));
        canvas.drawOval(new RectF(70, 95, 170, 225), skin);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));

        fragment.onActivityResult(FaceSwapCameraFragment.REQUEST_PICK_PHOTO, Activity.RESULT_OK, new Intent().setData(uri));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(FaceSwapEditActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<Point> points = started.getParcelableArrayListExtra(FaceSwapEditActivity.EXTRA_FACE_POINTS);
        assertEquals(68, points.size());
        assertEquals(240, FaceSwapBitmapCache.INSTANCE.getCachedBitmap().getWidth());
    }
}
