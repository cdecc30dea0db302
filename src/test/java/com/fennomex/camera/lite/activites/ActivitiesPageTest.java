package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;

import org.ellalor.activity.EllalorBrowserView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The activities deep link opens the web page screen, which loads its page from a local file. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesPageTest {

    @Test
    public void activitiesLinkLoadsTheLocalPage() throws Exception {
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

        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class, open).setup().get();
        assertEquals("Campaign", ((TextView) screen.findViewById(R.id.titlebar_text)).getText().toString());
        EllalorBrowserView browser = screen.findViewById(R.id.lite_browser_view);
        assertEquals(pageUrl, shadowOf(browser.getWebView()).getLastLoadedUrl());
    }
}
