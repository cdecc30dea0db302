/*
 * Configures the guide module with the context, a launcher that opens a URL and title in
 * GuideBrowserActivity, and a log forwarder, then builds it.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;
import android.content.Intent;

import com.fennomex.camera.lite.activites.GuideBrowserActivity;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.guide.GuideConfig;

public class GuideInit {

    public static void initGuide(Context context) {
        GuideConfig builder = new GuideConfig();
        builder.setContext(context);
        builder.setBrowserLauncher((ctx,  url, title) -> {
            Intent intent = new Intent(ctx, GuideBrowserActivity.class);
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_url", url);
            // Started from the context the guide passes in, not the one given to initGuide.
            ctx.startActivity(intent);
        });
        builder.setWatcher(new LogForwarder());
        builder.build();
    }

}
