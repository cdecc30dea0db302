package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Waits for MainApplication and CameraSplashActivity in the build (src/test/pending/README.md). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideLauncherTest {
    /** The manifest's launcher (CameraSplashActivity) shows this guide and moves on from its start button. */
    @Test
    public void launcherShowsTheGuide() {
        AppStarter starter = new AppStarter();
        Activity launcher = starter.start(1);
        assertEquals(StartChain.SPLASH, launcher.getClass().getName());
        Intent next = StartChain.agreeInGuide(launcher);
        assertNotNull(next);
        assertEquals(PrivacyGuideTest.NEXT, next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
