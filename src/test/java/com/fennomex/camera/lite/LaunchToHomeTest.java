package com.fennomex.camera.lite;

import android.app.Activity;
import android.view.View;

import com.zalrelin.core.FantasyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The launcher shows the privacy guide; its start button leads to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchToHomeTest {

    @Test
    public void launcherGuideStartButtonReachesHome() {
        Activity home = StartChain.launchToHome();
        assertEquals(StartChain.HOME, home.getClass().getName());
        assertTrue(FantasyUtils.isPrivacyAgreed(home));
        for (String name : HomeButtonsTest.BUTTONS) {
            View button = StartChain.find(home, name);
            assertNotNull(name, button);
            assertTrue(name, button.hasOnClickListeners());
        }
    }

    @Test
    public void secondStartSkipsTheGuide() {
        StartChain.launchToHome();
        AppStarter starter = new AppStarter();
        Activity launcher = starter.start(1);
        // An agreed user goes straight on: the launcher finishes and starts the next screen itself.
        assertTrue(launcher.isFinishing());
        assertNotNull(StartChain.nextStarted(launcher));
        assertFalse(StartChain.find(launcher, "btn_start") != null
                && StartChain.find(launcher, "btn_start").getVisibility() == View.VISIBLE);
    }
}
