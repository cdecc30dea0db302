package com.fennomex.camera.lite.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Coins through CreditManager2: the initial coins are granted once, an unlock priced 30 spends
 * them (listeners hear the change, the callback lets the unlock go on), and a failed unlock rolls
 * the 30 back; a price over the balance is refused and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoinsUnlockTest {

    @Test
    public void grantSpendAndRollBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreditManager2.Companion credit = CreditManager2.companion;

        final List<int[]> changes = new ArrayList<>();
        CreditManager2.CreditChangeListener listener = (last, delta, anim) -> changes.add(new int[]{last, delta});
        credit.addCreditChangeListener(listener);
        try {
            assertEquals(0, credit.getCreditAmount());
            assertTrue(credit.hasPendingInitCoins() || !CreditPrefs.instance.isInitCoinsSent());
            credit.grantInitialCoins("test");
            int initCoins = CreditAccount.companion.getInstance().getInitCoins();
            assertEquals(initCoins, credit.getCreditAmount());
            assertTrue(CreditPrefs.instance.isInitCoinsSent());

            final boolean[] allowed = {false};
            final CreditStatus[] status = {null};
            CreditCallback callback = new CreditCallback() {
                @Override public void onCreditChecked(boolean a) { allowed[0] = true; }
                @Override public void onCreditStatus(CreditStatus s) { status[0] = s; }
            };
            credit.consumeWithPrice(activity, CreditManager2.ConsumeScene.STICKER_MATERIAL_DOWNLOAD, callback, "store_detail", "sticker", 30);
            ShadowLooper.idleMainLooper();
            assertTrue(allowed[0]);
            assertEquals(initCoins - 30, credit.getCreditAmount());
            assertEquals(initCoins, changes.get(changes.size() - 1)[0]);
            assertEquals(-30, changes.get(changes.size() - 1)[1]);

            credit.rollbackConsume(CreditManager2.ConsumeScene.STICKER_MATERIAL_DOWNLOAD, "store_detail", 30);
            assertEquals(initCoins, credit.getCreditAmount());
            assertEquals(30, changes.get(changes.size() - 1)[1]);

            assertFalse(CreditPrefs.instance.changeCredit(-(initCoins + 1)));
            assertEquals(initCoins, credit.getCreditAmount());
        } finally {
            credit.removeCreditChangeListener(listener);
        }
    }
}
