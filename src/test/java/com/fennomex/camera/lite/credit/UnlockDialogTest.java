package com.fennomex.camera.lite.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A locked item's unlock dialog: its unlock button closes it and lets the resource unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UnlockDialogTest {

    @Test
    public void unlockButtonUnlocksTheResource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(CreditManager2.companion.canOpenCredit());
        final int[] unlocked = {0};
        Dialog dialog = CreditManager2.companion.showUnlockResourceDialog(activity,
                CreditManager2.ConsumeScene.STICKER_MATERIAL_DOWNLOAD, "store_detail", () -> unlocked[0]++);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.action_button).performClick());
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, unlocked[0]);
    }
}
