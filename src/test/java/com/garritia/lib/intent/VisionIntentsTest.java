package com.garritia.lib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An intent that no installed app can take: openIntent opens the store page of the app the
 * intent names.
 */
@RunWith(RobolectricTestRunner.class)
public class VisionIntentsTest {

    @Test
    public void missingAppNamedByItsActivityOpensItsStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        VisionIntents.openIntent(app, new Intent(Intent.ACTION_MAIN)
                .setClassName("com.example.missing", "com.example.missing.MainActivity"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing",
                opened.getDataString());
    }

    @Test
    public void intentNamingNoAppOpensNoStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        VisionIntents.openIntent(app, new Intent("com.example.action.NOTHING_TAKES_THIS"));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
