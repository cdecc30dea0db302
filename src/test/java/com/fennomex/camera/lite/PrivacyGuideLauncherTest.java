package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideLauncherTest {
    /** The manifest's launcher (CameraSplashActivity) shows the guide; its start button, labelled with what it does, opens the splash screen that MainApplication set up. */
    @Test
    public void launcherShowsTheGuide() {
        AppStarter starter = new AppStarter();
        Activity launcher = starter.start(1);
        assertEquals(StartChain.SPLASH, launcher.getClass().getName());
        Intent next = StartChain.agreeInGuide(launcher);
        // The start button says what a tap does, not its resource name.
        assertEquals("Agree and continue", ((TextView) StartChain.find(launcher, "btn_start")).getText().toString());
        assertNotNull(next);
        assertEquals(StartChain.SPLASH_AD, next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // the splash page it opens: the app's slogan reads on the page's white
        StoreFromHomeStandInTest.assertWordsRead(AppStarter.launch(next), "splash_welcome_text");
    }
}
