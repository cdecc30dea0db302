package com.fennomex.camera.lite.gallery.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureFolder;
import com.fennomex.camera.lite.select.adapter.SelectPhotoAdapter;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The select_photo deep link opens the multi-select picker; ticking a day's photos stops at the
 * link's max_select_count, and the ticked ones are handed back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoTest {

    @Test
    public void deepLinkPickerReturnsTheTickedPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File a = store.addImage("Camera", "a.jpg", red, now - 20);
        File b = store.addImage("Camera", "b.jpg", red, now - 10);
        store.addImage("Camera", "c.jpg", red, now - 30);

        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("select_photo").buildUpon()
                .appendQueryParameter("max_select_count", "2").build());
        link.setClass(app, DeepLinkActivity.class);
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SelectPhotoActivity.class.getName(), opened.getComponent().getClassName());

        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, opened).setup().get();
        ListView list = picker.findViewById(R.id.select_photo_list);
        SelectPhotoAdapter adapter = (SelectPhotoAdapter) list.getAdapter();
        for (int i = 0; i < 150 && (adapter.getCount() == 0 || adapter.isLoading()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PictureFolder today = null;
        for (int i = 0; i < adapter.getCount() && today == null; i++) {
            if (adapter.getItem(i).getFolderName() != null) today = adapter.getItem(i);
        }
        assertNotNull(today);
        adapter.onGroupChecked(today, true);
        List<String> selected = picker.getSelectedPaths();
        assertEquals(2, selected.size());

        picker.findViewById(R.id.select_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> result = shadow.getResultIntent().getStringArrayListExtra(SelectPhotoActivity.EXTRA_RESULT);
        assertEquals(2, result.size());
        assertTrue(result.contains(a.getAbsolutePath()));
        assertTrue(result.contains(b.getAbsolutePath()));
    }

    /** A select_photo link with an empty max_select_count opens the picker at the default of 9. */
    @Test
    public void emptyMaxCountOpensThePickerWithTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore.install();
        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("select_photo").buildUpon()
                .appendQueryParameter("max_select_count", "").build());
        link.setClass(app, DeepLinkActivity.class);
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);

        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, opened).setup().get();
        android.widget.TextView done = picker.findViewById(R.id.select_done);
        assertTrue(done.getText().toString().endsWith("(0/9)"));
    }

    /**
     * Ticking a photo and then its whole day keeps that photo once, so after the day is
     * cleared the next ticked photo is numbered 1.
     */
    @Test
    public void dayTickAfterAPhotoTickCountsThatPhotoOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        store.addImage("Camera", "a.jpg", red, now - 20);
        store.addImage("Camera", "b.jpg", red, now - 10);
        store.addImage("Camera", "c.jpg", red, now - 30);

        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("select_photo").buildUpon()
                .appendQueryParameter("max_select_count", "9").build());
        link.setClass(app, DeepLinkActivity.class);
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);

        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, opened).setup().get();
        ListView list = picker.findViewById(R.id.select_photo_list);
        SelectPhotoAdapter adapter = (SelectPhotoAdapter) list.getAdapter();
        for (int i = 0; i < 150 && (adapter.getCount() == 0 || adapter.isLoading()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PictureFolder today = null;
        List<Picture> row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            PictureFolder item = adapter.getItem(i);
            if (today == null && item.getFolderName() != null) today = item;
            if (row == null && item.getPictures() != null && !item.getPictures().isEmpty()) row = item.getPictures();
        }
        assertNotNull(today);
        assertNotNull(row);
        assertEquals(3, row.size());

        adapter.onPhotoChecked(row.get(0), true);
        adapter.onGroupChecked(today, true);
        assertEquals(3, picker.getSelectedPaths().size());
        assertEquals(3, adapter.getSelectedPhotos().size());

        adapter.onGroupChecked(today, false);
        adapter.onPhotoChecked(row.get(1), true);
        assertEquals(1, adapter.getSelectedPhotos().size());
        assertEquals(1, row.get(1).getPosition());
    }
}
