package com.fennomex.camera.lite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each of the home screen's six buttons opens its screen (the message center and the exit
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

    /** The title bar's settings and store icons take a finger's tap on a 1080x1920 screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void titleBarsSettingsAndStoreTakeATap() throws Exception {
        Activity home = AppStarter.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.fennomex.camera.lite.activites.HomeActivity.class));
        String[][] taps = {{"home_setting", "com.fennomex.camera.lite.activites.SettingActivity"},
                {"home_store_iv", "com.fennomex.camera.lite.store.activity.SolidStoreActivity"}};
        for (String[] tap : taps) {
            EditTaps.touch(StartChain.find(home, tap[0]));
            AppStarter.idle();
            List<String> opened = new ArrayList<>();
            for (Intent next; (next = StartChain.nextStarted(home)) != null; ) {
                opened.add(next.getComponent().getClassName());
            }
            assertTrue(tap[0] + " opened " + opened, opened.contains(tap[1]));
        }
    }
}
