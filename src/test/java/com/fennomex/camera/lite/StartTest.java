package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The README's start command: the launcher with the privacy guide, then, after the guide's start
     * button, each activity the app opens by itself up to the home screen; prints each one's texts and buttons.
     */
    @Test
    public void startsFromTheLauncher() {
        assertEquals("com.fennomex.camera.lite.MainApplication", RuntimeEnvironment.getApplication().getClass().getName());
        Activity current = new AppStarter().start(1);
        print(current);
        Intent next = StartChain.agreeInGuide(current);
        for (int i = 0; i < 4 && next != null && !StartChain.HOME.equals(current.getClass().getName()); i++) {
            current = AppStarter.launch(next);
            AppStarter.idle();
            print(current);
            next = StartChain.nextStarted(current);
        }
        assertNotNull(current);
        assertEquals(StartChain.HOME, current.getClass().getName());
    }

    private static void print(Activity a) {
        System.out.println("== shows " + a.getClass().getName());
        for (String line : AppStarter.visibleTexts(a)) {
            System.out.println("   " + line);
        }
    }
}
