package com.fennomex.camera.lite.activites;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.views.SLPreference;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: a data permission set on its screen is kept and shown again; the contact screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
    public void contactUsShowsTheBillingPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class).putExtra("extra_type", "2");
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        TextView text = a.findViewById(R.id.contact_us_tv);
        assertEquals(a.getString(R.string.contact_us_billing_content), text.getText().toString());
    }
}
