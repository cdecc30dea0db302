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

import f.a.F;
import f.n;

import java.util.Map;

public final class DeepLinkRoutes {
    private static final Map<String, Class<? extends Activity>> routes;

    static {
        // Each key is both the path passed to buildUri and the pattern registered with the
        // UriMatcher. Each value is the activity that resolveIntent targets. For example, path
        // "store" with query "id=5" opens SolidStoreActivity with string extra id = "5".
        routes = F.a(
                n.a("home", MenActivity.class),
                n.a("edit", EditActivity.class),
                n.a("take_photo", CameraActivity.class),
                n.a("select_photo", SelectPhotoActivity.class),
                n.a("store", SolidStoreActivity.class),
                n.a("store_topic", SolidStoreTopicMoreActivity.class),
                n.a("store_res", StoreResDetailActivity.class),
                n.a("activities", ActivitiesActivity.class),
                n.a("gallery_page", GalleryActivity.class),
                n.a("tools_setting", ToolsSettingActivity.class),
                n.a("square_main", SquareMainActivity.class),
                n.a("square_mission", MissionDetailActivity.class),
                n.a("square_moment", MomentDetailActivity.class),
                n.a("collage", PuzzleActivity.class),
                n.a("mat_upload", MaterialUploadActivity.class),
                n.a("contract_us", ContactUsActivity.class)
        );
    }


    /**
     * The router reads this once, in its static initializer, so later changes have no effect on
     * matching.
     */
    public static final Map getRoutes() {
        return routes;
    }

}
