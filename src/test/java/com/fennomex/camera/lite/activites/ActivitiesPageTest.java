package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.photoeditor.cutpaste.R;

import org.ellalor.activity.EllalorBrowserView;
import org.ellalor.activity.bridge.JsCallGameHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The activities deep link opens the web page screen, which loads its page from a local file. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesPageTest {

    private static ActivitiesActivity openCampaign() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File page = new File(app.getFilesDir(), "campaign.html");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("<html><body>Campaign</body></html>".getBytes("UTF-8"));
        }
        String pageUrl = Uri.fromFile(page).toString();
        Uri link = Uri.parse("xapplink://com.photoeditor.cutpaste/activities").buildUpon()
                .appendQueryParameter("extra_title", "Campaign").appendQueryParameter("extra_url", pageUrl).build();

        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();
        Intent open = shadowOf(router).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), open.getComponent().getClassName());

        return Robolectric.buildActivity(ActivitiesActivity.class, open).setup().get();
    }

    @Test
    public void activitiesLinkLoadsTheLocalPage() throws Exception {
        ActivitiesActivity screen = openCampaign();
        String pageUrl = Uri.fromFile(new File(screen.getFilesDir(), "campaign.html")).toString();
        assertEquals("Campaign", ((TextView) screen.findViewById(R.id.titlebar_text)).getText().toString());
        EllalorBrowserView browser = screen.findViewById(R.id.lite_browser_view);
        assertEquals(pageUrl, shadowOf(browser.getWebView()).getLastLoadedUrl());
    }

    /** The page's preLoad call asks for an ad ahead of time; it is no play result and raises no credit. */
    @Test
    public void pagePreloadRaisesNoCredit() throws Exception {
        ActivitiesActivity screen = openCampaign();
        final List<Intent> raised = new ArrayList<>();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                raised.add(intent);
            }
        }, new IntentFilter("com.ellalor.credit.RAISE_CREDIT"));
        EllalorBrowserView browser = screen.findViewById(R.id.lite_browser_view);
        JsCallGameHandler game = (JsCallGameHandler) shadowOf(browser.getWebView()).getJavascriptInterface("ellalorGame");
        game.preLoad("{\"loadType\":\"AD\",\"callbackMethod\":\"onPreloaded\",\"extra\":{\"total_score\":\"120\",\"value\":\"10\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, raised.size());
    }
}
