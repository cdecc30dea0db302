package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.ad.props.NATIVEADPublicID;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.edit.main.ShareCutoutActivity;
import com.google.android.gms.ads.AdActivity;
import com.nortetro.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import org.dorravio.library.RemoteConfig;

import standin.ConfigStandInServer;
import standin.StrategyStandInServer;

/**
 * The cut-out editor's save interstitial (AdManager position 30), switched on by the cloud config
 * (attribute "nativead", the position's SAVE_BUTTON_OVER switch): the editor loads it when it
 * opens, saving shows it (the AdMob stand-in's ad screen) and its impression counts against the
 * daily limit (AdDailyLimitTest: at the limit none is loaded or shown).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdPlacementsTest {
    private static StrategyStandInServer server;
    private static ConfigStandInServer config;

    /**
     * The strategy host and the cloud config are up before the app starts: its start-up fetches
     * the config, and the SDK asks the strategy host for the placements' sources.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        server = new StrategyStandInServer()
                .addSource("unit-ca-cutoutdone-native", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/cutout", "STARK_INTERSTITIAL");
        server.start(18606);
        config = new ConfigStandInServer();
        config.putAttribute("nativead", NATIVEADPublicID.ACE_CAMERA_NATIVEAD_30_SAVE_BUTTON_OVER_ENABLE, "1");
        config.start(18605);
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        config.stop();
    }

    static void awaitSaveSwitch() throws InterruptedException {
        settle(() -> RemoteConfig.getInt(NATIVEADPublicID.ACE_CAMERA_NATIVEAD_30_SAVE_BUTTON_OVER_ENABLE, 0) == 1);
        assertTrue("the cloud config did not arrive", AdPolicy.shouldShow(AdPolicy.InterstitialAdScene.SAVE_BUTTON_OVER, 30));
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static void findById(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findById(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** A photo shared to the app opens the cut-out editor. */
    static CutEditActivity openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        new Canvas(photo).drawCircle(80, 80, 40, paint);
        File file = new File(app.getExternalFilesDir(null), "shared.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareCutoutActivity share = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        Intent open = shadowOf(share).getNextStartedActivity();
        return Robolectric.buildActivity(CutEditActivity.class, open).setup().visible().get();
    }

    /** Smart crop's done button, then the editor's save button; returns the ad screen saving opened, or null. */
    static Intent saveAndFindAd(CutEditActivity editor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View root = editor.findViewById(android.R.id.content);
        List<View> saves = new ArrayList<>();
        settle(() -> {
            saves.clear();
            findById(root, R.id.save_button, saves);
            List<View> preview = new ArrayList<>();
            findById(root, R.id.preview_button, preview);
            return saves.size() == 2 && preview.get(0).isClickable();
        });
        saves.get(1).performClick();
        File cut = new File(app.getCacheDir(), "cut_paste.png");
        settle(cut::exists);
        saves.clear();
        findById(root, R.id.save_button, saves);
        saves.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            if (AdActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        for (Intent started = shadowOf(editor).getNextStartedActivity(); started != null; started = shadowOf(editor).getNextStartedActivity()) {
            if (AdActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void editorLoadsItsInterstitialAndSavingShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitSaveSwitch();
        CutEditActivity editor = openEditor();
        settle(() -> AdManager.getInstance(app).hasCachedAd(30));
        assertTrue("the editor loaded no interstitial", AdManager.getInstance(app).hasCachedAd(30));

        Intent ad = saveAndFindAd(editor);
        assertNotNull("saving showed no interstitial", ad);
        // The stand-in screen reports the impression, which counts against the daily limit.
        ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class, ad).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdRecordStore.getShowCount(app, 30 + AdRecordStore.countKey));
        screen.destroy();
    }
}
