package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    /** On a 1080x1920 screen the card shows its media, its whole title and Open, and a finger's tap on Open reaches the ad. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeAdCardFitsTheScreenAndOpenTaps() throws Exception {
        Activity home = StartChain.launchToHome();
        AppStarter.idle();
        TextView title = (TextView) StartChain.find(home, "native_ad_title");
        EditTaps.assertShownApart(home.getWindow().getDecorView(), title.getId(), StartChain.find(home, "native_cta").getId());
        assertTrue("the title is cut", title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
        Rect media = new Rect();
        int[] titleAt = new int[2];
        title.getLocationInWindow(titleAt);
        assertTrue("the media shows nowhere", StartChain.find(home, "native_layout_media").getGlobalVisibleRect(media) && media.height() > 100);
        assertTrue("the media lies over the title", media.bottom <= titleAt[1]);
        ViewGroup root = (ViewGroup) StartChain.find(home, "root_ad_view");
        View shown = root.getChildAt(0);
        EditTaps.touch(StartChain.find(home, "native_cta"));
        assertNotSame("the tap on Open did not reach the ad (a click loads the next one)", shown, root.getChildAt(0));
    }
}
