/*
 * Defines the deep-link route names and the activity each one opens, for DeepLinkRouter to
 * register. The map is built once at class load, and getRoutes returns it, raw typed, from String
 * names to Activity classes. Kotlin's mapOf with several pairs keeps insertion order, and
 * DeepLinkRouter numbers routes by that order, so each entry's position is its match code.
 */
package com.fennomex.camera.lite.deeplink;

import android.app.Activity;
import com.fennomex.camera.lite.activites.ActivitiesActivity;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.ContactUsActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.activites.ToolsSettingActivity;
import com.fennomex.camera.lite.edit.main.EditActivity;
import com.fennomex.camera.lite.gallery.view.SelectPhotoActivity;
import com.fennomex.camera.lite.materialugc.activities.MaterialUploadActivity;
import com.fennomex.camera.lite.puzzle.PuzzleActivity;
import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.activity.MomentDetailActivity;
import com.fennomex.camera.lite.square.activity.SquareMainActivity;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.store.activity.SolidStoreTopicMoreActivity;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public final class DeepLinkRoutes {
    /**
     * Sixteen entries keyed by URI path; each key must be unique, since mapOf keeps only the last
     * pair for a repeated key.
     */
    private static final Map<String, Class<? extends Activity>> routes;

    static {
        // Adding or moving an entry shifts the codes of the entries after it. This causes no
        // mismatch, because the router derives both the codes and the activity lookups from this
        // same order in one pass.
        routes = MapsKt.mapOf(
                TuplesKt.to("home", MenActivity.class),
                TuplesKt.to("edit", EditActivity.class),
                TuplesKt.to("take_photo", CameraActivity.class),
                TuplesKt.to("select_photo", SelectPhotoActivity.class),
                TuplesKt.to("store", SolidStoreActivity.class),
                TuplesKt.to("store_topic", SolidStoreTopicMoreActivity.class),
                TuplesKt.to("store_res", StoreResDetailActivity.class),
                TuplesKt.to("activities", ActivitiesActivity.class),
                TuplesKt.to("gallery_page", GalleryActivity.class),
                TuplesKt.to("tools_setting", ToolsSettingActivity.class),
                TuplesKt.to("square_main", SquareMainActivity.class),
                TuplesKt.to("square_mission", MissionDetailActivity.class),
                TuplesKt.to("square_moment", MomentDetailActivity.class),
                TuplesKt.to("collage", PuzzleActivity.class),
                TuplesKt.to("mat_upload", MaterialUploadActivity.class),
                TuplesKt.to("contract_us", ContactUsActivity.class)
        );
    }


    /**
     * Returns the stored map itself, raw typed; DeepLinkRouter casts its entries back to String
     * keys and Activity classes.
     */
    public static final Map getRoutes() {
        return routes;
    }

}
