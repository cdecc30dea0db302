package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.WordsOnScreen;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsGetDialog;
import com.fennomex.camera.lite.credit.ui.widget.CoinsPresentDialog;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen opens under the app's own Application and shows its function bar and page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeOpens() {
        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppStarter.idle();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.home_bottom_function_view));
        assertNotNull(home.findViewById(R.id.fragment_container));
    }

    /**
     * A new user's welcome coins, their words read on the dialog's own ground; "Confirm"
     * by a finger closes it and home stays open with the count updated; "Membership" reads on the
     * bar; the count's tap (the count itself is hidden while "Membership" shows) opens its dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeCoinsConfirmedUpdateTheCount() throws Exception {
        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppStarter.idle();
        Dialog present = ShadowDialog.getLatestDialog();
        assertTrue("no welcome coins", present instanceof CoinsPresentDialog && present.isShowing());
        WordsOnScreen.assertDialogWordsRead(present, home);

        EditTaps.touch(present.findViewById(R.id.action_button));
        AppStarter.idle();
        assertFalse(present.isShowing());
        assertFalse(home.isFinishing());
        WordsOnScreen.assertReadsOnScreen(home.findViewById(R.id.member_entrance), home);
        assertTrue(CreditManager2.getCreditAmount() > 0);
        TextView count = home.findViewById(R.id.coin_num_tv);
        assertEquals(String.valueOf(CreditManager2.getCreditAmount()), count.getText().toString());

        EditTaps.tap(home.findViewById(R.id.coins_amount_view));
        AppStarter.idle();
        Dialog coins = ShadowDialog.getLatestDialog();
        assertTrue("the count opens no dialog", coins instanceof CoinsGetDialog && coins.isShowing());
        WordsOnScreen.assertDialogWordsRead(coins, home);
    }
}
