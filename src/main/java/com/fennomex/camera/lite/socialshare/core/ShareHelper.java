package com.fennomex.camera.lite.socialshare.core;

import android.app.Activity;
import android.content.Intent;

import com.fennomex.camera.lite.socialshare.PickShareAppActivity;

import java.util.ArrayList;

/**
 * Shares saved pictures: opens the app picker with the image files and the share message. One
 * picture goes as a single image (to the apps that take one), several as a multi-image share.
 */
public class ShareHelper {

    public static void startShare(Activity activity, ArrayList<String> imgList, boolean isTakePic, String shareText, int shareFrom) {
        if (activity == null || activity.isFinishing() || imgList == null || imgList.isEmpty()) {
            return;
        }
        Intent intent = PickShareAppActivity.createIntent(activity, imgList, imgList.size() == 1, shareText);
        activity.startActivity(intent);
    }
}
