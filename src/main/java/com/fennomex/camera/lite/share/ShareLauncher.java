/*
 * Starts sharing by passing the activity, image paths, take-picture flag, share id and source
 * unchanged to ShareHelper.startShare.
 */
package com.fennomex.camera.lite.share;

import android.app.Activity;

import com.fennomex.camera.lite.socialshare.core.ShareHelper;

import java.util.ArrayList;

public class ShareLauncher {
    public static void startShare(Activity context, ArrayList<String> imgList, boolean isTakePic, String shareId, int shareFrom) {
        ShareHelper.startShare(context, imgList, isTakePic, shareId, shareFrom);
    }

}
