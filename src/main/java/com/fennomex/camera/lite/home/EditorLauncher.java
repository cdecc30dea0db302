/*
 * Builds a launch Bundle for the gallery screen and passes it to
 * ActivityLauncher.startGalleryActivity. Each entry point sets the camera-icon flag, the caller's
 * source tag and an EDIT_MODE value; openCutEditor goes through openEditorWithMode, and
 * openStickerEditor also adds a sticker-guide flag.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;
import android.os.Bundle;

import com.fennomex.camera.lite.makeup.ActivityLauncher;

public class EditorLauncher {
    public static void openEditorWithMode(Context context, int type, String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EnableCameraIcon", true);
        bundle.putString("from_source", fromSource);
        // Types 108, 109 and 110 map to modes 21, 22 and 23, and 221 also maps to 21; any other
        // type leaves EDIT_MODE out of the bundle.
        switch (type) {
            case 108: {
                bundle.putInt("EDIT_MODE", 21);
                break;
            }
            case 109: {
                bundle.putInt("EDIT_MODE", 22);
                break;
            }
            case 110: {
                bundle.putInt("EDIT_MODE", 23);
                break;
            }

            case 221: {
                bundle.putInt("EDIT_MODE", 21);
                break;
            }
        }

        // With a null context the bundle is built but nothing is launched.
        if (context != null) {
            ActivityLauncher.startGalleryActivity(context, bundle);
        }
    }

    public static void openStickerEditor(Context context, String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EnableCameraIcon", true);
        bundle.putString("from_source", fromSource);
        bundle.putBoolean("show_sticker_guide", true);
        bundle.putInt("EDIT_MODE", 21);

        if (context != null) {
            ActivityLauncher.startGalleryActivity(context, bundle);
        }
    }

    public static void openCutEditor(Context context) {
        openEditorWithMode(context, 221, "cuteditov_btn");
    }

}
