/*
 * Builds and fires Intents for the camera, gallery, MenActivity and sticker screens. The plain
 * starters accept any Context and add FLAG_ACTIVITY_NEW_TASK. The ForResult variants need an
 * Activity, so the answer comes back to its onActivityResult under the given request code.
 * openEditGallery and openCameraFromHome fill a Bundle of source markers and then delegate to the
 * plain starters.
 */
package com.fennomex.camera.lite.makeup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribetix.camera.sticker.ui.StickerActivity;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.init.StoreInit;

public class ActivityLauncher {

    public static void startCameraActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, CameraActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity Context such as an application context requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startGalleryActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // setFlags replaces any earlier flags, and addFlags then ORs in NEW_TASK, so both
        // CLEAR_TOP and NEW_TASK are in effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCameraForResult(Activity activity,
                                            Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // No NEW_TASK flag is set here, because a result can only return to a caller in the same
        // task.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startGalleryForResult(Activity activity,
                                             Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMenActivity(Activity activity) {
        startMenActivityWithFlags(activity, true);
    }

    /**
     * When clearTop is true, NEW_TASK together with CLEAR_TASK wipes the existing task so
     * MenActivity becomes its only activity. When it is false, only activities above an existing
     * MenActivity instance are cleared.
     */
    public static void startMenActivityWithFlags(Activity activity, boolean clearTop) {
        Intent intent = new Intent(activity, MenActivity.class);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }


    /**
     * A null category is passed on as an empty string. Type 22 passes true and type 23 passes
     * false as the third createIntent argument. Any other type starts nothing.
     */
    public static void startStickerActivity(Context context, int type, String path, String category) {
        String sourceName = category;
        if (category == null) {
            sourceName = "";
        }
        if (type == 22) {
            context.startActivity(
                    StickerActivity.Companion.createIntent(context,
                            sourceName, true, path, 
                            StoreInit.getStoreInfo(), false));
        } else if (type == 23) {
            context.startActivity(StickerActivity.Companion.createIntent(context,
                    sourceName, false, path, 
                    StoreInit.getStoreInfo(), false));
        }
    }


    /**
     * Open main Gallery page
     */
    public static void openEditGallery(Context context) {
        // Keys and values are read by GalleryActivity, so they must match its spelling exactly.
        Bundle extras = new Bundle();
        extras.putBoolean("isFromHomeEdit", true);
        extras.putBoolean("EnableCameraIcon", true);
        extras.putBoolean("EnableLongPress", true);
        extras.putString("from_source", "edit_btn");
        extras.putInt("EDIT_MODE", -1);
        ActivityLauncher.startGalleryActivity(context, extras);
    }

    public static void openCameraFromHome(Context context) {
        // Only two extras are set here, so the camera screen sees isFromHome and a from_source of
        // photograph_btn.
        Bundle extras = new Bundle();
        extras.putBoolean("isFromHome", true);
        extras.putString("from_source", "photograph_btn");
        ActivityLauncher.startCameraActivity(context, extras);
    }


}
