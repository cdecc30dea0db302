package com.fennomex.camera.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 3, job 3: each of the home screen's six buttons opens its screen; back shows the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {
    static final String[] BUTTONS = {
            "main_op1_btn_cutter", "main_op1_btn_faceswap", "main_op1_btn_edit",
            "main_op1_btn_selfie", "main_op1_btn_assets", "main_op1_btn_setting"};

    @Test
    public void eachButtonOpensAScreen() {
        Activity home = StartChain.launchToHome();
        assertEquals(StartChain.HOME, home.getClass().getName());
        for (String name : BUTTONS) {
            View button = StartChain.find(home, name);
            assertNotNull(name, button);
            button.performClick();
            AppStarter.idle();
            Intent opened = StartChain.nextStarted(home);
            assertNotNull(name + " opens nothing", opened);
            assertNotNull(name, opened.getComponent());
            System.out.println(name + " -> " + opened.getComponent().getClassName());
        }
    }

    @Test
    public void settingButtonOpensTheMessageCenter() {
        Activity home = StartChain.launchToHome();
        StartChain.find(home, "main_op1_btn_setting").performClick();
        Intent opened = StartChain.nextStarted(home);
        assertEquals("com.dalrezo.message.MessageListActivity", opened.getComponent().getClassName());
        Activity messages = AppStarter.launch(opened);
        assertNotNull(StartChain.find(messages, "mes_center_list"));
    }

    @Test
    public void backShowsTheExitDialog() {
        Activity home = StartChain.launchToHome();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
