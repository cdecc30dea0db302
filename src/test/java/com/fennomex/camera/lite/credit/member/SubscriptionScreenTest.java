package com.fennomex.camera.lite.credit.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bb.inapp.billing.helper.BillingHelper;
import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.StoreFromHomeStandInTest;
import com.fennomex.camera.lite.WordsOnScreen;
import com.fennomex.camera.lite.activites.ContactUsActivity;
import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.activites.SettingActivity;
import com.fennomex.camera.lite.credit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.dorravio.library.RemoteConfig;

import standin.ConfigStandInServer;

/**
 * The settings' subscribe card opens the membership screen, which lists the plans the billing
 * stand-in offers; tapping a plan goes to billing, which answers unpaid, so the user stays a
 * non-member.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    @Test
    public void showsPlansAndStaysUnpaid() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // the settings screen, as the home title bar's settings button opens it
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.photoeditor.cutpaste.R.id.setting_subscribe_card).performClick();
        Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();
        assertNotNull("the subscribe card opens nothing", intent);
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        RecyclerView goods = activity.findViewById(R.id.recy_goods);
        assertNotNull(goods.getAdapter());
        assertTrue(goods.getAdapter().getItemCount() > 0);

        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        if (goods.getChildCount() > 0) {
            goods.getChildAt(0).performClick();
        }
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        MemberManager.INSTANCE.update(BillingHelper.query(app));
        assertFalse(MemberManager.INSTANCE.isSubscribed());
    }

    /**
     * Membership on (the cloud config's switch), over home once its welcome coins are confirmed: the
     * membership guide dialog, and the coin count's dialog with its subscribe entrance; their words
     * read on their own ground, dim included; "Close" closes the guide.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberGuideDialogWordsRead() throws Exception {
        ConfigStandInServer config = new ConfigStandInServer();
        config.putAttribute("credit", "xHy2ItV", "1");
        config.start(18605);
        try {
            assertTrue(RemoteConfig.fetchNow());
            android.app.Activity home = AppStarter.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
            AppStarter.idle();
            EditTaps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.action_button)); // the welcome coins' "Confirm"
            AppStarter.idle();
            assertTrue(MemberManager.INSTANCE.isMemberEnabled());
            android.app.Dialog guide = MemberManager.INSTANCE.showGuideDialog(home, "home_page");
            assertNotNull("no guide dialog", guide);
            ShadowLooper.idleMainLooper();
            WordsOnScreen.assertDialogWordsRead(guide, home);
            EditTaps.touch(guide.findViewById(R.id.close_btn));
            assertFalse(guide.isShowing());

            EditTaps.tap(home.findViewById(com.photoeditor.cutpaste.R.id.coins_amount_view));
            AppStarter.idle();
            android.app.Dialog coins = ShadowDialog.getLatestDialog();
            assertTrue(coins.isShowing() && coins.findViewById(R.id.paid_entrance_view).isShown());
            WordsOnScreen.assertDialogWordsRead(coins, home);
        } finally {
            config.stop();
        }
    }

    /** The member centre, as the home title bar opens it, shows "Contact us"; a tap opens the contact page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void memberCentreContactUsOpensContactPage() throws Exception {
        android.app.Activity home = AppStarter.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppStarter.idle();
        // the title bar's words read on the bar: "Membership", and "Subscribe now" in its place
        for (int id : new int[] {com.photoeditor.cutpaste.R.id.member_entrance, com.photoeditor.cutpaste.R.id.member_guide_entrance}) {
            StoreFromHomeStandInTest.assertReads(home.findViewById(id), StoreFromHomeStandInTest.groundBehind(home.findViewById(id)));
        }
        EditTaps.touch(home.findViewById(com.photoeditor.cutpaste.R.id.member_entrance));
        android.app.Activity centre = AppStarter.launch(Shadows.shadowOf(home).getNextStartedActivity());
        AppStarter.idle();
        assertEquals(MemberCentreActivity.class, centre.getClass());
        TextView contact = centre.findViewById(R.id.contact_us);
        assertEquals("Contact us", contact.getText().toString());
        TypedValue ground = new TypedValue();
        centre.getTheme().resolveAttribute(android.R.attr.windowBackground, ground, true);
        assertEquals(0xFF, ground.data >>> 24);
        assertTrue(ColorUtils.calculateContrast(contact.getCurrentTextColor(), ground.data) >= 4.5);
        EditTaps.touch(contact);
        AppStarter.idle();
        Intent next = Shadows.shadowOf(centre).getNextStartedActivity();
        assertNotNull("the tap opens nothing", next);
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ContactUsActivity.class, next).setup();
    }
}
