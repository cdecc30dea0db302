package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Issue 3, job 3: each of the home screen's six buttons opens its screen (the message center and the exit
 * dialog: MessageCenterTest). */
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
}
