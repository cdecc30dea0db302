/*
 * Shows one-time gesture hints as floating GestureGuideFloatView overlays, and hides them again.
 * Each show method returns early on a null context or when the camera permission is not granted.
 * It then uses a boolean CameraPreferences key as a shown-once flag. The flag is set before the
 * hint is built, so a context that is not an Activity still uses up the one showing without
 * attaching anything. hideHandGestureTip finds the overlay by its tag and fades it out.
 */
package com.pribetix.camera.view.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.floatview.GestureGuideFloatView;

import org.obleren.prm.PermissionFlag;
import org.obleren.prm.PermissionManager;

public class GuideTipHelper {

    public static void showSwitchCameraGuide(final Context context) {
        if (context == null) {
            return;
        }

        PermissionFlag permissionFlag = PermissionManager.getInstance(context)
                .checkPermission(Manifest.permission.CAMERA);
        if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != permissionFlag) {
            return;
        }

        String key = "take_photo_switch_camera_guide_shown";
        if (CameraPreferences.getInstance().getBooleanPref(key)) {
            return;
        }
        CameraPreferences.getInstance().setBooleanPref(key, true);

        Activity a = null;
        if (context instanceof Activity) {
            a = (Activity) context;
        }
        if (a != null) {
            GestureGuideFloatView.Builder b = new GestureGuideFloatView.Builder(a);
            b.setText(context.getResources().getString(R.string.swipe_up));
            b.setOrientation(0);
            GestureGuideFloatView viewFloatView = b.build();
            viewFloatView.attach();
        }
    }

    public static void showModeGuide(final Context context, int mode) {
        if (context == null) {
            return;
        }

        PermissionFlag permissionFlag = PermissionManager.getInstance(context)
                .checkPermission(Manifest.permission.CAMERA);
        if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != permissionFlag) {
            return;
        }
        String key = "";
        String tip = "";
        // Modes 0, 1 and 2 choose the preference key and hint text. Any other mode leaves the key
        // empty and returns below without showing or recording anything.
        switch (mode) {
            case 1:
                key = "take_photo_switch_filter_guide_shown";
                tip = context.getResources().getString(R.string.swipe_left);
                break;
            case 2:
                key = "take_photo_switch_poster_guide_shown";
                tip = context.getResources().getString(R.string.take_photo_switch_poster_tip);
                break;
            case 0:
                key = "take_photo_change_mode_guide_shown";
                tip = context.getResources().getString(R.string.take_photo_change_mode_tip);
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (CameraPreferences.getInstance().getBooleanPref(key)) {
            return;
        }
        CameraPreferences.getInstance().setBooleanPref(key, true);

        Activity a = null;
        if (context instanceof Activity) {
            a = (Activity) context;
        }
        if (a != null) {
            GestureGuideFloatView.Builder b = new GestureGuideFloatView.Builder(a);
            b.setText(tip);
            b.setOrientation(1);
            GestureGuideFloatView viewFloatView = b.build();
            viewFloatView.attach();
        }
    }

    public static boolean hideHandGestureTip(final Activity activity) {
        // Searches two levels above the content view, beside the content itself. Returns true only
        // if a view tagged HandGestureViewTag was found and its fade-out was started.
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        ViewGroup windowLayout = (ViewGroup) decorView.getParent().getParent();
        GestureGuideFloatView handGestureView = windowLayout.findViewWithTag("HandGestureViewTag");
        if (handGestureView != null) {
            handGestureView.fadeOut();
            return true;
        }
        return false;
    }
}
