package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.store.activity.SolidStoreTopicMoreActivity;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.db.MaterialDao;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.view.LargeProgressButton;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.Manifest;
import android.app.Dialog;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StoreServer;

/**
 * From the home screen's asset-store button the store opens, lists the store
 * server's categories and the topics of the first one, and its search box finds the server's
 * photos.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFromHomeStandInTest {
    static StoreServer server;
    static File serverDir;

    /** The store's host and paths as the cloud config delivers them (camera_common_host.prop, camera_solid_store.prop). */
    public static void pointAt(StoreServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        String base = server.getBaseUrl();
        write(new File(dir, "camera_common_host.prop"), "cut.store.host=" + base + "\nunsplash.host=" + base + "\ntag.host=" + base + "\n");
        write(new File(dir, "camera_solid_store.prop"), "path.ace.m.classify.tree.list=ace/m/classify/tree/list\n"
                + "path.ace.m.material.list=ace/m/material/list\npath.ace.m.third.classify.list=ace/m/third/classify/list\n");
    }

    static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * A category strip's tab words (each tab's custom view) read at 4.5:1 on the first opaque
     * ground on their way up (the light theme's white window if none), and the selected tab's
     * words differ from the others'.
     */
    public static void assertTabWordsRead(com.google.android.material.tabs.TabLayout strip) {
        assertTrue(strip.getTabCount() + " tabs", strip.getTabCount() > 1 && strip.isShown());
        int selected = strip.getSelectedTabPosition();
        int[] colour = new int[strip.getTabCount()];
        for (int i = 0; i < colour.length; i++) {
            android.widget.TextView words = (android.widget.TextView) strip.getTabAt(i).getCustomView();
            int behind = groundBehind(words);
            colour[i] = words.getCurrentTextColor();
            double contrast = ColorUtils.calculateContrast(colour[i], behind);
            assertTrue(words.getText() + " reads at " + contrast + ":1 on " + Integer.toHexString(behind), contrast >= 4.5);
        }
        assertTrue("the selected tab's words look like the others'", colour[selected] != colour[selected == 0 ? 1 : 0]);
    }

    /**
     * The first opaque colour on the way up from {@code view} (of a state list, the drawable of the
     * view's state; of a picture, its middle pixel); the light theme's white window if none is coloured.
     */
    public static int groundBehind(View view) {
        int own = ownGround(view);
        return own != 0 ? own : Color.WHITE;
    }

    /** As {@link #groundBehind}, of a plain shape its solid colour too; 0 if no view on the way up is coloured. */
    static int ownGround(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Drawable ground = ((View) v).getBackground() == null ? null : ((View) v).getBackground().getCurrent();
            Bitmap picture = ground instanceof BitmapDrawable ? ((BitmapDrawable) ground).getBitmap() : null;
            android.content.res.ColorStateList solid = ground instanceof android.graphics.drawable.GradientDrawable
                    ? ((android.graphics.drawable.GradientDrawable) ground).getColor() : null;
            int colour = ground instanceof ColorDrawable ? ((ColorDrawable) ground).getColor()
                    : picture != null ? picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)
                    : solid != null ? solid.getDefaultColor() : 0;
            if (Color.alpha(colour) == 255) {
                return colour;
            }
        }
        return 0;
    }

    /**
     * Each of the shown {@code dialog}'s words with the given ids reads at 3:1 or better on the screen as
     * shown: on the dialog's own ground, or where it has none, on the ground of {@code under}'s view beneath
     * the word, darkened by the window's dim.
     */
    public static void assertDialogWordsRead(Dialog dialog, Activity under, int... ids) {
        assertTrue("the dialog is shown", dialog != null && dialog.isShowing());
        android.view.WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        float dim = (window.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0 ? window.dimAmount : 0f;
        for (int id : ids) {
            android.widget.TextView word = dialog.findViewById(id);
            assertTrue(word + " shown", word.isShown() && word.getWidth() > 0);
            int ground = ownGround(word);
            if (ground == 0) {
                int[] at = new int[2];
                word.getLocationOnScreen(at);
                View behind = viewAt(under.getWindow().getDecorView(), at[0] + word.getWidth() / 2, at[1] + word.getHeight() / 2);
                ground = ColorUtils.compositeColors(Color.argb(Math.round(dim * 255), 0, 0, 0), groundBehind(behind));
            }
            assertReads(word, ground);
        }
    }

    /** The shown {@code dialog}'s words, from {@code top}'s top to {@code bottom}'s bottom, sit around the screen's middle, off its left edge. */
    public static void assertSitsMidScreen(Dialog dialog, int top, int bottom) {
        int[] first = new int[2];
        int[] last = new int[2];
        View topWord = dialog.findViewById(top);
        View bottomWord = dialog.findViewById(bottom);
        topWord.getLocationOnScreen(first);
        bottomWord.getLocationOnScreen(last);
        android.util.DisplayMetrics screen = dialog.getContext().getResources().getDisplayMetrics();
        int middle = (first[1] + last[1] + bottomWord.getHeight()) / 2;
        assertTrue("the words span " + first[1] + ".." + (last[1] + bottomWord.getHeight()) + " of " + screen.heightPixels,
                Math.abs(middle - screen.heightPixels / 2) < screen.heightPixels / 8);
        assertTrue("the words start at x " + first[0], first[0] >= 16 * screen.density);
    }

    /** The topmost shown view under the screen point (x, y), {@code root} itself if none of its children is. */
    static View viewAt(View root, int x, int y) {
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) root).getChildAt(i);
                int[] at = new int[2];
                child.getLocationOnScreen(at);
                if (child.isShown() && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    return viewAt(child, x, y);
                }
            }
        }
        return root;
    }

    /** Each shown view of {@code activity} with the app's id {@code name} (one at least) holds words that read at 3:1 on the ground behind them. */
    public static void assertWordsRead(Activity activity, String name) {
        List<View> words = onScreen(activity, name);
        assertTrue("no " + name + " shown", !words.isEmpty());
        for (View word : words) {
            assertReads((android.widget.TextView) word, groundBehind(word));
        }
    }

    /** {@code word} reads at 3:1 or better on {@code ground}. */
    public static void assertReads(android.widget.TextView word, int ground) {
        double contrast = ColorUtils.calculateContrast(word.getCurrentTextColor(), ground);
        assertTrue(word.getText() + " reads at " + contrast + ":1 on " + Integer.toHexString(ground), contrast >= 3.0);
    }

    /** The home screen, then its asset-store button, then the screen that button starts. */
    static Activity openStoreFromHome() {
        Activity home = StartChain.launchToHome();
        assertEquals(StartChain.HOME, home.getClass().getName());
        StartChain.find(home, "main_op1_btn_assets").performClick();
        AppStarter.idle();
        Intent opened = StartChain.nextStarted(home);
        assertNotNull("the asset button opens nothing", opened);
        assertEquals(SolidStoreActivity.class.getName(), opened.getComponent().getClassName());
        return AppStarter.launch(opened);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        serverDir = Files.createTempDirectory("store").toFile();
        server = new StoreServer(serverDir);
        server.start();
    }

    @Before
    public void pointAtServer() throws Exception {
        pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void storeListsCategoriesAndTopicsAndSearchFindsPhotos() throws Exception {
        Activity store = openStoreFromHome();
        ViewPager pager = (ViewPager) StartChain.find(store, "store_view_pager");
        await("no categories", () -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Cutout", String.valueOf(pager.getAdapter().getPageTitle(0)));

        // The first category's first tab lists its topics (two third-level classifies) from the server.
        await("no topics", () -> {
            RecyclerView topics = (RecyclerView) StartChain.find(store, "topic_list");
            return topics != null && topics.getAdapter() != null && topics.getAdapter().getItemCount() >= 2;
        });

        StartChain.find(store, "store_search_entry").performClick();
        AppStarter.idle();
        EditText input = (EditText) StartChain.find(store, "search_box_edit_view");
        input.setText("sea");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = (RecyclerView) StartChain.find(store, "search_box_content_view");
        // four photos of the server's "Sea" collection, under the list's logo row
        await("no search results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, results.getVisibility());
    }

    /** A topic's "more" button opens the topic's page, which lists its three materials. */
    @Test
    public void topicMorePageListsTheTopicsMaterials() throws Exception {
        Activity store = openStoreFromHome();
        await("no topics", () -> !all(store, "fl_topic_more_container").isEmpty());
        all(store, "fl_topic_more_container").get(0).performClick();
        Intent opened = StartChain.nextStarted(store);
        assertNotNull("more opens nothing", opened);
        assertEquals(SolidStoreTopicMoreActivity.class.getName(), opened.getComponent().getClassName());
        Activity more = AppStarter.launch(opened);
        RecyclerView list = (RecyclerView) StartChain.find(more, "topic_more_list");
        await("the topic's page lists no materials", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("Cutout topic 1.1", ((android.widget.TextView) StartChain.find(more, "titlebar_text")).getText().toString());
    }

    /**
     * The store's bottom tabs show their categories' words; a tap on one turns the store
     * to that category, and the category page's back closes the store.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bottomTabSwitchesCategoryAndCategoryBackClosesTheStore() throws Exception {
        Activity store = openStoreFromHome();
        ViewPager pager = (ViewPager) StartChain.find(store, "store_view_pager");
        await("no categories", () -> pager.getAdapter() != null);
        View face = StartChain.find(store, "img_face_swap");
        EditTaps.touch(face);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(face.isSelected());
        assertEquals("Face", ((android.widget.TextView) StartChain.find(store, "store_category_title")).getText().toString());

        EditTaps.touch(StartChain.find(store, "img_cut"));
        assertEquals(0, pager.getCurrentItem());
        View back = null;
        for (View v : all(store, "titlebar_left")) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v instanceof android.widget.ImageView && at[0] >= 0 && at[0] < 1080) {
                back = v;
            }
        }
        EditTaps.touch(back);
        assertTrue("the category page's back leaves the store open", store.isFinishing());
    }

    /**
     * On a 1080x1920 screen a topic row's materials are about a third of the screen wide, their
     * badge and price clear of the picture's centre, and a finger's tap on one opens its detail;
     * the category page's tab words read against its title bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void topicRowMaterialsAreAThirdOfTheScreenAndTabsReadOnTheTitleBar() throws Exception {
        Activity store = openStoreFromHome();
        await("no materials", () -> !onScreen(store, "img_preview").isEmpty());
        AppStarter.idle(); // more layout passes
        View preview = onScreen(store, "img_preview").get(0);
        assertTrue(preview.getWidth() + " px wide", Math.abs(preview.getWidth() - 1080 / 3) < 1080 / 10);
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        int x = at[0] + preview.getWidth() / 2;
        int y = at[1] + preview.getHeight() / 2;
        for (String badge : new String[] {"img_download", "img_reward_flag", "goods_price_view"}) {
            View b = ((View) preview.getParent()).findViewById(store.getResources().getIdentifier(badge, "id", store.getPackageName()));
            b.getLocationInWindow(at);
            assertTrue(badge + " covers the picture's centre", !b.isShown()
                    || !new android.graphics.Rect(at[0], at[1], at[0] + b.getWidth(), at[1] + b.getHeight()).contains(x, y));
        }
        EditTaps.touch(preview);
        Intent opened = StartChain.nextStarted(store);
        assertNotNull("the material's tap opens nothing", opened);
        assertEquals(StoreResDetailActivity.class.getName(), opened.getComponent().getClassName());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) onScreen(store, "store_top_menu").get(0)).getChildAt(0);
        assertTrue(tabs.getChildCount() > 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.TextView tab = (android.widget.TextView) tabs.getChildAt(i);
            int behind = groundBehind(tab);
            double contrast = ColorUtils.calculateContrast(tab.getCurrentTextColor(), behind);
            assertTrue(tab.getText() + " reads at " + contrast + ":1", contrast >= 4.5);
        }
    }

    /** The shown views of the window with the app's id {@code name} that start on the screen's width. */
    public static List<View> onScreen(Activity activity, String name) {
        List<View> out = new ArrayList<>();
        for (View v : all(activity, name)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v.isShown() && at[0] >= 0 && at[0] < 1080) {
                out.add(v);
            }
        }
        return out;
    }

    /** Every view of the window with the app's id {@code name}. */
    static List<View> all(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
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

    /** The store's "Face" tab, each preview tapped: the detail screens it opens for face materials, in list order. */
    static List<Intent> faceDetails(Activity store) throws InterruptedException {
        ViewPager pager = (ViewPager) StartChain.find(store, "store_view_pager");
        await("no categories", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2, false); // "Face"
        await("no face materials", () -> all(store, "img_preview").size() >= 3);
        List<Intent> faces = new ArrayList<>();
        for (View preview : all(store, "img_preview")) {
            preview.performClick();
            Intent opened = StartChain.nextStarted(store);
            if (opened != null && StoreResDetailActivity.class.getName().equals(opened.getComponent().getClassName())
                    && ((StoreMaterial) opened.getSerializableExtra("detail_info")).getMaterialTypeId() == 1100000) {
                faces.add(opened);
            }
        }
        return faces;
    }

    /**
     * A face material's detail opens from the store's list; a priced one asks for
     * coins; the free one downloads, lands unpacked on disk with its database row, and its "use"
     * opens the camera (the store listener StoreInit sets for faces).
     */
    @Test
    public void detailAsksCoinsForALockedItemAndDownloadsAFreeOneThenUsesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One free face and one priced face are kept.
        Intent free = null;
        Intent priced = null;
        for (Intent opened : faceDetails(openStoreFromHome())) {
            StoreMaterial material = (StoreMaterial) opened.getSerializableExtra("detail_info");
            if (material.getPrice() == 0 && free == null) {
                free = opened;
            } else if (material.getPrice() > 0 && priced == null) {
                priced = opened;
            }
        }
        assertNotNull("no free face material", free);
        assertNotNull("no priced face material", priced);

        // The coin rules' default (member mode): the price shows on the detail, and a download
        // with fewer coins than the price asks for coins instead of downloading.
        Activity lockedDetail = AppStarter.launch(priced);
        StoreMaterial lockedMaterial = (StoreMaterial) priced.getSerializableExtra("detail_info");
        assertEquals(String.valueOf(lockedMaterial.getPrice()),
                ((android.widget.TextView) StartChain.find(lockedDetail, "tv_coin_price")).getText().toString());
        StartChain.find(lockedDetail, "store_detail_download").performClick();
        AppStarter.idle();
        Dialog askCoins = ShadowDialog.getLatestDialog();
        assertNotNull("a locked item asks for nothing", askCoins);
        assertTrue(askCoins.isShowing());
        askCoins.dismiss();
        MaterialDbBean lockedRow = MaterialDao.getMaterial(app, lockedMaterial.getMaterialId());
        assertTrue(lockedRow == null || lockedRow.getLocalPath() == null || lockedRow.getLocalPath().isEmpty());

        Activity detail = AppStarter.launch(free);
        String id = ((StoreMaterial) free.getSerializableExtra("detail_info")).getMaterialId();
        StartChain.find(detail, "store_detail_download").performClick();
        await("the pack did not land", () -> {
            MaterialDbBean row = MaterialDao.getMaterial(app, id);
            return row != null && row.getLocalPath() != null && !row.getLocalPath().isEmpty();
        });
        // The download runs under the store's download dialog; at 100 its button offers "use".
        Dialog downloading = ShadowDialog.getLatestDialog();
        assertNotNull("no download dialog", downloading);
        LargeProgressButton use = (LargeProgressButton) downloading.findViewById(com.fennomex.camera.lite.store.R.id.progress_bar);
        await("the download dialog does not offer use", () -> use.getStatus() == LargeProgressButton.STATUS_OPEN && use.getProgress() == 100);
        // the row keeps the downloaded pack; it is unpacked beside it, in a folder of its name
        File pack = new File(MaterialDao.getMaterial(app, id).getLocalPath());
        assertTrue(pack + " is not there", pack.isFile());
        File unpacked = new File(pack.getParentFile(), pack.getName().replace(".7z", ""));
        assertTrue(unpacked + " holds no face", new File(unpacked, "faceres/face_show.webp").isFile());

        use.performClick();
        AppStarter.idle();
        Intent used = StartChain.nextStarted(detail);
        assertNotNull("use opens nothing", used);
        assertEquals("com.fennomex.camera.lite.activites.CameraActivity", used.getComponent().getClassName());
    }

    /**
     * A free face pack that comes cut short (its first bytes only) does not unpack: the detail's
     * download dialog and button show the download failed, and no row keeps the pack.
     */
    @Test
    public void cutShortFacePackShowsTheDownloadFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the last free face of the list
        Intent free = null;
        for (Intent opened : faceDetails(openStoreFromHome())) {
            if (((StoreMaterial) opened.getSerializableExtra("detail_info")).getPrice() == 0) {
                free = opened;
            }
        }
        assertNotNull("no free face material", free);
        StoreMaterial material = (StoreMaterial) free.getSerializableExtra("detail_info");
        File pack = new File(new File(serverDir, "files"), Uri.parse(material.getOrigin()).getLastPathSegment());
        byte[] whole = Files.readAllBytes(pack.toPath());
        Files.write(pack.toPath(), java.util.Arrays.copyOf(whole, 8));
        try {
            Activity detail = AppStarter.launch(free);
            LargeProgressButton button = (LargeProgressButton) StartChain.find(detail, "store_detail_download_progress");
            StartChain.find(detail, "store_detail_download").performClick();
            AppStarter.idle();
            Dialog downloading = ShadowDialog.getLatestDialog();
            assertNotNull("no download dialog", downloading);
            LargeProgressButton progress = (LargeProgressButton) downloading.findViewById(com.fennomex.camera.lite.store.R.id.progress_bar);
            await("the download dialog does not show the failure", () -> progress.getStatus() == LargeProgressButton.STATUS_FAILED);
            assertEquals(LargeProgressButton.STATUS_FAILED, button.getStatus());
            MaterialDbBean row = MaterialDao.getMaterial(app, material.getMaterialId());
            assertTrue(row == null || row.getLocalPath() == null || row.getLocalPath().isEmpty());
        } finally {
            Files.write(pack.toPath(), whole);
        }
    }
}
