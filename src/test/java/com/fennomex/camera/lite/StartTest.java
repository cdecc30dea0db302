package com.fennomex.camera.lite;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The README's start command: prints each activity that shows, with its visible texts and buttons. */
    @Test
    public void startsFromTheLauncher() {
        assertEquals("com.fennomex.camera.lite.MainApplication", RuntimeEnvironment.getApplication().getClass().getName());
        AppStarter starter = new AppStarter();
        Activity last = starter.start(6);
        assertNotNull(last);
        for (Activity a : starter.shown) {
            System.out.println("== shows " + a.getClass().getName());
            for (String line : AppStarter.visibleTexts(a)) {
                System.out.println("   " + line);
            }
        }
    }
}
