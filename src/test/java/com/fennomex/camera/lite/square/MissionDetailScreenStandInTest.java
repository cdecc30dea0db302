package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.EditTaps;
import com.google.android.material.tabs.TabLayout;

import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.fragment.a.MissionArtifactFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CommunityStandInServer;

/**
 * A mission's detail screen (opened as the deep link and the feed open it) shows the mission the
 * community stand-in gives for its id.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailScreenStandInTest {
    private CommunityStandInServer server;
    private String base;

    /** One port for the class: the app keeps the host setting it first read. */
    private static int port;

    @Before
    public void start() throws Exception {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("square.query.host=" + base + "\nsquare.upload.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheMission() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("extra_m_id", missionId).putExtra("from", "test");
        ActivityController<MissionDetailActivity> controller = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup();
        View detail = controller.get().findViewById(R.id.mission_detail_view);
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(detail, "Blue hour") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shows(detail, "Blue hour"));
        assertTrue(shows(detail, "Photos at dusk"));
        controller.pause().stop().destroy();
    }

    /** Each tab of a mission's page shows its moments as picture tiles in columns, not as thin strips. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void missionTabsShowMomentTilesInColumns() throws Exception {
        long missionId = server.addMission("Window light", "Light from a window");
        for (String name : new String[] {"a", "b", "c"}) {
            server.addMoment(missionId, "7", "Ann", base + "files/" + name + ".jpg");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("extra_m_id", missionId).putExtra("from", "test");
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().visible().get();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        settle(() -> tabs.getTabCount() >= 2);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            EditTaps.touch(tabs.getTabAt(t).view);
            View page = pager.getChildAt(0);
            for (int i = 0; i < pager.getChildCount(); i++) {
                page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
            }
            List<View> lists = new ArrayList<>();
            collectLists(page, lists);
            RecyclerView list = (RecyclerView) lists.get(0);
            settle(() -> list.getChildCount() == 3);
            View first = list.getChildAt(0);
            View second = list.getChildAt(1);
            assertEquals("tab " + t + ": tiles side by side", first.getTop(), second.getTop());
            assertTrue("tab " + t + ": second tile right of the first", second.getLeft() >= first.getRight());
            for (int i = 0; i < 3; i++) {
                View tile = list.getChildAt(i);
                ImageView picture = tile.findViewById(R.id.moment_banner);
                assertTrue("tab " + t + ": tile " + i + " is " + tile.getWidth() + " px wide", tile.getWidth() >= 360);
                assertEquals(tile.getWidth(), picture.getWidth());
                assertNotNull(picture.getDrawable());
            }
        }
    }

    /** The hottest tab's next page reaches its list as tiles inserted after the first page's five. */
    @Test
    public void nextPageIsInsertedAfterTheShownTiles() throws Exception {
        long missionId = server.addMission("Window light", "Light from a window");
        for (String name : new String[] {"a", "b", "c", "d", "e", "f", "g"}) {
            server.addMoment(missionId, "7", "Ann", base + "files/" + name + ".jpg");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("extra_m_id", missionId).putExtra("from", "test");
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().visible().get();
        MissionArtifactFragment[] hottest = new MissionArtifactFragment[1];
        settle(() -> {
            for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                hottest[0] = f instanceof MissionArtifactFragment ? (MissionArtifactFragment) f : hottest[0];
            }
            return hottest[0] != null && hottest[0].getAdapter().getItemCount() == 5;
        });
        List<String> inserted = new ArrayList<>();
        hottest[0].getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        // what the list's pull past its end asks for
        hottest[0].loadData(true);
        settle(() -> !inserted.isEmpty());
        assertEquals("[5+2]", inserted.toString());
    }

    private static void collectLists(View view, List<View> out) {
        if (view instanceof RecyclerView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Join on a mission, a photo cut out in the editor it opens, and the share page offers Publish for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joinedMissionReachesTheCutoutsSharePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        Intent intent = new Intent(app, MissionDetailActivity.class).putExtra("extra_m_id", missionId).putExtra("from", "test");
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().get();
        View join = detail.findViewById(R.id.join_btn);
        settle(() -> join.getVisibility() == View.VISIBLE);
        Thread.sleep(520); // taps within 500 ms of the last are dropped
        join.performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(21, gallery.getIntExtra("EDIT_MODE", 0));

        // the gallery hands the photo picked there to the cut-out editor (its mode 21)
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        new Canvas(photo).drawCircle(80, 80, 40, paint);
        File file = new File(app.getExternalFilesDir(null), "mission.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent cut = new Intent(app, CutEditActivity.class).putExtra("image_path", file.getAbsolutePath())
                .putExtra("from_source", gallery.getStringExtra("from_source"));
        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, cut).setup().visible().get();
        View root = editor.findViewById(android.R.id.content);
        List<View> saves = new ArrayList<>();
        List<View> preview = new ArrayList<>();
        settle(() -> all(root, R.id.save_button, saves).size() == 2 && all(root, R.id.preview_button, preview).size() == 1 && preview.get(0).isClickable());
        saves.get(1).performClick(); // the smart-crop step's done
        settle(() -> false);
        all(root, R.id.save_button, saves).get(0).performClick();
        Intent[] shared = new Intent[1];
        settle(() -> {
            for (Intent next = shadowOf(editor).getNextStartedActivity(); next != null && shared[0] == null; next = shadowOf(editor).getNextStartedActivity()) {
                shared[0] = CommonShareActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return shared[0] != null;
        });
        assertNotNull("the save opens no share page", shared[0]);
        Mission mission = shared[0].getParcelableExtra("extra_b_b_m");
        assertNotNull("the share page gets no mission", mission);
        assertEquals(missionId, mission.id);
        CommonShareActivity page = Robolectric.buildActivity(CommonShareActivity.class, shared[0]).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.publish_moment_button).getVisibility());
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The views under root with the id, collected afresh into out. */
    private static List<View> all(View root, int id, List<View> out) {
        out.clear();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
