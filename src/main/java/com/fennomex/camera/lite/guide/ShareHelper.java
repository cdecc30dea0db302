package com.fennomex.camera.lite.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a promotion's link with its description through the system's share sheet.
 */
public class ShareHelper {

    public void share(Context context, String link, String description) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, description.isEmpty() ? link : description + " " + link);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
