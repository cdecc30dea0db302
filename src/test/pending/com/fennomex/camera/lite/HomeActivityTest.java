package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 3, job 4: HomeActivity, registered in the manifest, opens with its fragments. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeActivityOpensWithItsFragments() {
        StartChain.launchToHome();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.fennomex.camera.lite.activites.HomeActivity");
        Activity home = AppStarter.launch(intent);
        AppStarter.idle();
        assertFalse(home.isFinishing());
        assertTrue(home instanceof FragmentActivity);
        assertFalse(((FragmentActivity) home).getSupportFragmentManager().getFragments().isEmpty());
    }
}
