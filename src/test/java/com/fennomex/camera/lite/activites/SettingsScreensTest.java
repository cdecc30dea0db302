package com.fennomex.camera.lite.activites;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.fennomex.camera.lite.StoreFromHomeStandInTest;
import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.views.SLPreference;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A data permission set on its screen is kept and shown again; the contact screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void dataPermissionIsSavedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(GdprManager.isFeatureAllowed(app, "gdpr_feature_edit", "FM_62", "MD_27"));

        ActivityController<DataPermissionSettingActivity> c = Robolectric.buildActivity(DataPermissionSettingActivity.class).setup();
        SLPreference row = c.get().findViewById(R.id.preference_watermark_system_time);
        row.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GdprManager.isFeatureAllowed(app, "gdpr_feature_edit", "FM_62", "MD_27"));
        c.pause().stop().destroy();

        DataPermissionSettingActivity again = Robolectric.buildActivity(DataPermissionSettingActivity.class).setup().get();
        SLPreference shown = again.findViewById(R.id.preference_watermark_system_time);
        android.widget.CompoundButton sw = shown.findViewById(R.id.sl_preference_switch);
        assertTrue(sw.isChecked());
        // Turning it off withdraws the consent.
        shown.performClick();
        assertFalse(GdprManager.isFeatureAllowed(app, "gdpr_feature_edit", "FM_62", "MD_27"));
    }

    @Test
    public void dataPermissionWatermarkSwitchShowsAndStoresTheSetting() {
        com.fennomex.camera.lite.utils.CameraPreferences.getInstance().setWaterMarkEnable(true);
        DataPermissionSettingActivity a = Robolectric.buildActivity(DataPermissionSettingActivity.class).setup().get();
        SLPreference row = a.findViewById(R.id.preference_watermark);
        assertTrue(((android.widget.CompoundButton) row.findViewById(R.id.sl_preference_switch)).isChecked());
        row.performClick();
        assertFalse(com.fennomex.camera.lite.utils.CameraPreferences.getInstance().isWaterMarkEnabled());
    }

    /** Each settings page's row titles read on the page's white at 3:1 or better. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rowTitlesReadOnEachSettingsPage() {
        for (Class<? extends android.app.Activity> page : java.util.Arrays.asList(SettingActivity.class, CameraSettingActivity.class,
                PrivacySettingActivity.class, DataPermissionSettingActivity.class, ToolsSettingActivity.class)) {
            StoreFromHomeStandInTest.assertWordsRead(Robolectric.buildActivity(page).setup().get(), "sl_preference_explanation");
        }
    }

    @Test
    public void contactUsShowsTheBillingPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class).putExtra("extra_type", "2");
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        TextView text = a.findViewById(R.id.contact_us_tv);
        assertEquals(a.getString(R.string.contact_us_billing_content), text.getText().toString());
    }

    /** Taps closer than half a second (wall clock) are dropped by ThrottleUtils. */
    private static void sleepPastTapThrottle() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void cameraSettingsAreSavedAndReadBack() {
        sleepPastTapThrottle();
        CameraSettingActivity a = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        boolean watermark = com.fennomex.camera.lite.utils.CameraPreferences.getInstance().isWaterMarkEnabled();
        boolean shutter = com.fennomex.camera.lite.utils.CameraPreferences.getInstance().isShutterSoundEnabled();
        ((SLPreference) a.findViewById(R.id.preference_watermark)).performClick();
        ((SLPreference) a.findViewById(R.id.preference_shutter_sound)).performClick();
        assertEquals(!watermark, com.fennomex.camera.lite.utils.CameraPreferences.getInstance().isWaterMarkEnabled());
        assertEquals(!shutter, com.fennomex.camera.lite.utils.CameraPreferences.getInstance().isShutterSoundEnabled());

        CameraSettingActivity again = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        SLPreference row = again.findViewById(R.id.preference_watermark);
        assertEquals(!watermark, ((android.widget.CompoundButton) row.findViewById(R.id.sl_preference_switch)).isChecked());

        // The photo-quality row opens the quality screen, which stores the choice and closes.
        again.findViewById(R.id.preference_image_quality).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(ImageQualityActivity.class.getName(), next.getComponent().getClassName());
        ImageQualityActivity quality = Robolectric.buildActivity(ImageQualityActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Three choices the user can see and tap, each named; the low one is tapped and ticked.
        int[] rows = {R.id.layout_quality_high, R.id.layout_quality_standard, R.id.layout_quality_low};
        int[] names = {R.string.image_quality_high, R.string.image_quality_standard, R.string.image_quality_low};
        for (int i = 0; i < 3; i++) {
            android.view.ViewGroup choice = quality.findViewById(rows[i]);
            assertTrue(choice.isShown() && choice.getHeight() > 0);
            assertEquals(quality.getString(names[i]), ((TextView) choice.getChildAt(0)).getText().toString());
        }
        sleepPastTapThrottle();
        quality.findViewById(R.id.layout_quality_low).performClick();
        assertEquals(2, com.fennomex.camera.lite.utils.CameraPreferences.getInstance().getCameraPictureQuality());
        assertTrue(quality.findViewById(R.id.photo_quality_low).isShown());
        assertFalse(quality.findViewById(R.id.photo_quality_high).isShown());
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(quality.isFinishing());
    }

    @Test
    public void crashUploadConsentIsWithdrawnOnlyWhenConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        org.zalronor.crash.CrashSdk.setCrashEnabled(app, true);
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        SLPreference crash = a.findViewById(R.id.preference_upload_crash);
        assertTrue(((android.widget.CompoundButton) crash.findViewById(R.id.sl_preference_switch)).isChecked());
        crash.performClick();
        ShadowLooper.idleMainLooper();
        // Still in force until the user confirms.
        assertTrue(org.zalronor.crash.CrashSdk.isCrashEnabled(app));
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        ((com.fennomex.camera.lite.widget.CommonDialogFragment) f).onEnable(-1);
        assertFalse(org.zalronor.crash.CrashSdk.isCrashEnabled(app));
    }

    @Test
    public void personalAdOptInDialogNamesItsButtons() {
        Application app = RuntimeEnvironment.getApplication();
        org.consent.core.device.PersonalizationSettings.setPersonalAdEnabled(app, false);
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        a.findViewById(R.id.preference_personalized_ad).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        TextView confirm = ask.findViewById(R.id.common_confirm_dialog_confirm);
        assertEquals(a.getString(R.string.ok), confirm.getText().toString());
        TextView close = ask.findViewById(R.id.common_confirm_dialog_close);
        assertEquals(a.getString(R.string.close), close.getText().toString());
        confirm.performClick();
        assertTrue(org.consent.core.device.PersonalizationSettings.isAdEnabled(app));
    }

    /** The clear-web-data question sits mid-screen on its own ground, each of its words reading at 3:1 or better. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void clearWebDataQuestionReadsMidScreen() throws InterruptedException {
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().visible().get();
        com.fennomex.camera.lite.EditTaps.touch(a.findViewById(R.id.preference_clear_cookie));
        ShadowLooper.idleMainLooper();
        android.app.Dialog ask = ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().getFragments().get(0)).getDialog();
        StoreFromHomeStandInTest.assertSitsMidScreen(ask, R.id.heading, R.id.enable);
        StoreFromHomeStandInTest.assertDialogWordsRead(ask, a, R.id.heading, R.id.description, R.id.cancel, R.id.enable);
    }

    @Test
    public void clearingWebDataRemovesCookies() {
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        cookies.setCookie("https://example.org", "session=1");
        assertTrue(cookies.hasCookies());
        sleepPastTapThrottle();
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        a.findViewById(R.id.preference_clear_cookie).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        ((com.fennomex.camera.lite.widget.CommonDialogFragment) f).onEnable(-1);
        assertFalse(cookies.hasCookies());
    }
}
