package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideLauncherTest {
    /** The manifest's launcher (CameraSplashActivity) shows the guide; its start button opens the splash screen that MainApplication set up. */
    @Test
    public void launcherShowsTheGuide() {
        AppStarter starter = new AppStarter();
        Activity launcher = starter.start(1);
        assertEquals(StartChain.SPLASH, launcher.getClass().getName());
        Intent next = StartChain.agreeInGuide(launcher);
        assertNotNull(next);
        assertEquals(StartChain.SPLASH_AD, next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
