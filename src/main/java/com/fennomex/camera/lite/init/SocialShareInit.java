/*
 * Sets up the share manager with an option that requests storage permission for the activity it
 * receives, plus a log forwarder; validation failures or other exceptions are caught and ignored.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.permission.PermissionRequester;
import com.fennomex.camera.lite.socialshare.ShareManager;

public class SocialShareInit {

    public static void initSocialShare(Context context) {
        try {
            ShareManager.Builder builder = ShareManager.getOrCreate(context);
            builder.setOptions(activity -> new PermissionRequester().requestStoragePermission(activity, "", true));
            builder.setConfig(new LogForwarder());
            builder.validate();
        } catch (Exception e) {

        }
    }

}
