package com.fennomex.camera.lite.provider;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The providers registered in the manifest hand out files through their lazy wrappers. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private static String read(ContentResolver resolver, Uri uri) throws Exception {
        // Left open: closing a provider's descriptor needs java.io opened to Robolectric on JDK 17.
        BufferedReader r = new BufferedReader(new InputStreamReader(resolver.openInputStream(uri)));
        return r.readLine();
    }

    private static File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    @Test
    public void filesAreSharedThroughTheWrappers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();

        File shared = write(app.getFilesDir(), "shared.txt", "share me");
        Uri shareUri = FileProvider.getUriForFile(app, app.getPackageName() + ".x_share.fileProvider", shared);
        assertEquals("share me", read(resolver, shareUri));
        assertEquals("text/plain", resolver.getType(shareUri));

        File upload = write(new File(app.getCacheDir(), "upload"), "shot.txt", "uploaded");
        Uri uploadUri = FileProvider.getUriForFile(app, app.getPackageName() + ".solrirel.upload.fileProvider", upload);
        assertEquals("uploaded", read(resolver, uploadUri));

        write(new File(app.getFilesDir(), "download"), "item.txt", "downloaded");
        Uri downloadUri = Uri.parse("content://" + app.getPackageName() + ".download.share/download/item.txt");
        assertEquals("downloaded", read(resolver, downloadUri));
        try (Cursor c = resolver.query(downloadUri, null, null, null, null)) {
            assertNotNull(c);
            assertTrue(c.moveToFirst());
            assertEquals("item.txt", c.getString(0));
        }
    }
}
