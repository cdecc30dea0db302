package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Icon lookup for share targets.
 */
public class RotationAngle {

    /**
     * The icon a share sheet shows for the component: the intent-filter icon of its image
     * ACTION_SEND entry when it has one, else its activity or app icon. Null when the component
     * does not take image shares or the lookup fails.
     */
    public static Drawable loadIcon(Context context, String packageName, String className) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setClassName(packageName, className);
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            if (infos == null || infos.isEmpty()) {
                return null;
            }
            return infos.get(0).loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }
}
