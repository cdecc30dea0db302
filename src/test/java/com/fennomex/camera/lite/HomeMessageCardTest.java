package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's native ad card (HomeMessageView): with the remote config holder set up at
 * start-up and no unit configured, it loads a native ad on the built-in unit and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageCardTest {

    @Test
    public void homeShowsTheNativeAdCard() {
        Activity home = StartChain.launchToHome();
        AppStarter.idle();
        View card = StartChain.find(home, "main_op1_message_view");
        assertNotNull(card);
        assertEquals(View.VISIBLE, card.getVisibility());
        TextView title = (TextView) StartChain.find(home, "native_ad_title");
        assertFalse(TextUtils.isEmpty(title.getText()));
        assertFalse(TextUtils.isEmpty(((Button) StartChain.find(home, "native_cta")).getText()));
    }
}
