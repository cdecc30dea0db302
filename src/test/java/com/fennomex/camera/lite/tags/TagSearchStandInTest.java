package com.fennomex.camera.lite.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StoreServer;

/**
 * The tag picker's repository, pointed at the store stand-in by the host setting (tag.host in
 * camera_common_host.prop), finds the tags whose text holds the search.
 */
@RunWith(RobolectricTestRunner.class)
public class TagSearchStandInTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = new StoreServer(Files.createTempDirectory("tagstore").toFile());
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("tag.host=" + server.getBaseUrl() + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void searchFindsMatchingTags() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new TagRepository(RuntimeEnvironment.getApplication()).searchTags("ca", new UseCase.SolidCaseCallback<TagSearchResponse>() {
            @Override
            public void onSuccess(TagSearchResponse response) {
                result.set(response);
            }

            @Override
            public void onError(ResponseCode errorCode) {
                result.set("error " + errorCode);
            }

            @Override
            public void onRefresh(TagSearchResponse response) {
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result.get());
        assertTrue(String.valueOf(result.get()), result.get() instanceof TagSearchResponse);
        TagSearchResponse response = (TagSearchResponse) result.get();
        assertEquals(1, response.getTags().size());
        assertEquals("cat", response.getTags().get(0).getName());
    }
}
