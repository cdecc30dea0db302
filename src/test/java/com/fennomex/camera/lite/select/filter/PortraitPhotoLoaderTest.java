package com.fennomex.camera.lite.select.filter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.portrait.dao.PortraitBeanDao;
import com.fennomex.camera.lite.portrait.detect.PortraitBean;
import com.fennomex.camera.lite.portrait.detect.db.PortraitDbManager;
import com.fennomex.camera.lite.testing.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The portrait scan trusts what it stored: a photo with a stored result is not detected again,
 * so a stored "face" lists it even when its pixels hold none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitPhotoLoaderTest {

    @Test
    public void storedResultWinsOverDetection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        Bitmap blue = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        long now = System.currentTimeMillis() / 1000;
        File known = store.addImage("Camera", "known.jpg", blue, now - 20);
        store.addImage("Camera", "plain.jpg", blue, now - 10);

        // an earlier scan stored "face" for known.jpg (its MediaStore id is 1)
        PortraitBeanDao dao = PortraitDbManager.getInstance(app).getDaoSession().getPortraitBeanDao();
        dao.insert(new PortraitBean(null, 1, known.getAbsolutePath(), true));

        PortraitPhotoLoader loader = new PortraitPhotoLoader();
        final boolean[] finished = {false};
        loader.addListener(done -> finished[0] |= done);
        loader.startLoad();
        for (int i = 0; i < 200 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Picture> portraits = loader.getPortraitPhotos();
        assertEquals(1, portraits.size());
        assertEquals(known.getAbsolutePath(), portraits.get(0).getPath());
        // the new photo's (negative) result is stored beside the old one, on the scan's thread
        // after the listeners are told
        List<PortraitBean> kept = dao.loadAll();
        for (int i = 0; i < 200 && kept.size() < 2; i++) {
            Thread.sleep(20);
            kept = dao.loadAll();
        }
        assertEquals(2, kept.size());
        for (PortraitBean bean : kept) {
            assertEquals(bean.getPicturePath().equals(known.getAbsolutePath()), bean.isHasExistFace());
        }
    }
}
