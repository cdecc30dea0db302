/*
 * Handles a push click passed in through intent extras. It reads the title, id, url and trace id,
 * logs a click event, routes the url, and then finishes at once. xapplink: urls go to the
 * registered PushHandler. Play Store links go to the Play Store app. http and https links go to
 * the handler, or to a browser when there is none. Any other url goes to a browser.
 */
package com.peltevio.sdk.push.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peltevio.sdk.push.PushHandler;
import com.peltevio.sdk.push.PushRegistry;
import com.peltevio.sdk.push.PushSdk;

public class PushTransferActivity extends Activity {

    /**
     * Pins the Play Store package. If that app is missing or the start fails, the exception is
     * swallowed and nothing opens.
     */
    private void openInMarket(String url) {

        try {
            Intent intent = new Intent(
                    "android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Lets the system pick any app that views the url. A failure to start is ignored.
     */
    private void openInBrowser(String url) {

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String title = bundle.getString("extra_arg1");
            // getInt returns 0 when extra_arg2 is absent.
            int id = bundle.getInt("extra_arg2");
            String url = bundle.getString("extra_uri");
            String traceId = bundle.getString("extra_id");

            Bundle statBundle = new Bundle();
            statBundle.putString("name_s", "_push");
            statBundle.putString("action_s",
                    "push_notify_click");
            statBundle.putString("trigger_s", traceId);
            // The id is logged as text, so 7 becomes "7".
            statBundle.putString("type_s", id+"");
            statBundle.putString("url_s", url);
            PushSdk.getAlexLogWatcher().log(67244405,
                    statBundle);

            PushHandler handler = PushRegistry.getHandler();
            // The prefix checks run in order, so the first match decides the route.
            if (url.startsWith("xapplink:")) {
                // With no handler the xapplink url is not opened. Only a second event, with action
                // push_notify_click_bug, is logged.
                if (handler == null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("name_s", "_push");
                    bundle1.putString("action_s",
                            "push_notify_click_bug");
                    PushSdk.getAlexLogWatcher().log(67244405,
                            bundle1);
                } else {
                    handler.handleUrl(url);
                }
            } else if (url.startsWith("market://details?id=")
                || url.startsWith("https://play.google.com/store/apps/details?id=")) {
                openInMarket(url);
            } else if (url.startsWith("http://")
                || url.startsWith("https://")) {

                // A registered handler receives web links along with the title. Without one, they
                // open in a browser.
                if (handler == null) {
                    openInBrowser(url);
                } else {
                    handler.handleUrl(title, url);
                }
            } else {
                openInBrowser(url);
            }
        }
        // This runs on every path, even when there are no extras, so the activity never stays on
        // screen.
        finish();
    }


}
