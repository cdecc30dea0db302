package com.fennomex.camera.lite.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.cutout.ui.background.BackgroundPagerAdapter;
import com.fennomex.camera.lite.cutout.ui.background.UnsplashFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StoreServer;

/**
 * Issue 10, job 1 (background lists): the cut editor's Unsplash background tab lists the store
 * server's photo collections and the first collection's photos, through the store's client.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsplashBackgroundStandInTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = new StoreServer(Files.createTempDirectory("unsplash").toFile());
        server.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("unsplash.host=" + server.getBaseUrl() + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static int items(View view) {
        int count = 0;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            count = Math.max(count, ((RecyclerView) view).getAdapter().getItemCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count = Math.max(count, items(((ViewGroup) view).getChildAt(i)));
            }
        }
        return count;
    }

    @Test
    public void backgroundTabListsTheServersPhotos() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the cut editor's background pages: online, Unsplash (cutting enabled), gallery
        BackgroundPagerAdapter pages = new BackgroundPagerAdapter(0, (resource, can) -> { }, editor.getSupportFragmentManager());
        Fragment unsplash = pages.getItem(1);
        assertTrue(unsplash instanceof UnsplashFragment);
        editor.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unsplash).commitNow();
        View root = unsplash.getView();
        // the first collection ("Sky") holds four photos
        await("no photos", () -> items(root) == 4);
    }
}
