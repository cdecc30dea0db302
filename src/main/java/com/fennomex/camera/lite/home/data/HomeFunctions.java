package com.fennomex.camera.lite.home.data;

import com.fennomex.camera.lite.home.function.HomeFunctionIcon;
import com.photoeditor.cutpaste.R;

/**
 * The home screen's bottom functions by id: 105 edit, 106 camera, 108 cut-out; their names and
 * pictures.
 */
public final class HomeFunctions {
    public static final int EDIT = 105;
    public static final int CAMERA = 106;
    public static final int CUTOUT = 108;

    private HomeFunctions() {
    }

    public static int getNameRes(int functionId) {
        switch (functionId) {
            case EDIT:
                return R.string.start_home_edit;
            case CAMERA:
                return R.string.start_home_camera;
            case CUTOUT:
                return R.string.start_home_cutter;
            default:
                return 0;
        }
    }

    public static HomeFunctionIcon getIcon(int functionId) {
        switch (functionId) {
            case EDIT:
                return new HomeFunctionIcon(R.drawable.a_logo_app_placeholder_ikon);
            case CAMERA:
                return new HomeFunctionIcon(R.drawable.camera_focus_ikon);
            case CUTOUT:
                return new HomeFunctionIcon(R.drawable.ai_cut_ikon);
            default:
                return new HomeFunctionIcon(R.drawable.a_logo_notification_small_ikon);
        }
    }
}
