package com.fennomex.camera.lite.ratedialog;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fennomex.camera.lite.ratings.RateUsPrefs;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate-us prompt is off until configured; shown, "like" opens the store page once. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    @Test
    public void likeOpensTheStoreAndIsNotOfferedAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The remote rating config is off by default, so nothing offers the prompt.
        assertFalse(RateUsManager.getInstance().shouldShow());

        RateUsManager.getInstance().show(activity, "share");
        ShadowLooper.idleMainLooper();
        RateUsDialog dialog = (RateUsDialog) activity.getSupportFragmentManager().findFragmentByTag("RateUsFragmentDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.tv_like).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(RateUsPrefs.isRateOpened(activity));
    }
}
