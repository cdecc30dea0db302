package org.ellalor.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ServerConfig;
import org.ellalor.account.ui.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.fennomex.camera.lite.EditTaps;

import stubserver.AccountServer;

/**
 * The login screen's phone button: Account Kit verifies the number (its stand-in signs in this
 * device's phone identity), the account server registers a new account for its token (type 6),
 * and a new phone user goes to the profile page first. When the same user then signs in on another
 * device, the profile page's request is answered "not logged in" and this device is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    AccountServer server;

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("account-server").toFile();
        server = new AccountServer(dir);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newPhoneUserLogsInAndGoesToTheProfilePage() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ServerConfig.getInstance(login).setBaseUrl(server.getBaseUrl());
        assertEquals(View.VISIBLE, login.findViewById(R.id.account_kit_layout).getVisibility());

        login.findViewById(R.id.login_with_phone_btn).performClick();
        ShadowActivity.IntentForResult verify = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("the phone button opens nothing", verify);
        assertEquals(AccountKitActivity.class.getName(), verify.intent.getComponent().getClassName());
        ActivityController<AccountKitActivity> kit = Robolectric.buildActivity(AccountKitActivity.class, verify.intent).setup();
        ShadowActivity kitShadow = Shadows.shadowOf(kit.get());
        assertTrue(kit.get().isFinishing());
        Shadows.shadowOf(login).receiveResult(verify.intent, kitShadow.getResultCode(), kitShadow.getResultIntent());

        LoginScreenTest.waitFor(() -> AccountSession.loadLoggedInAccount(login) != null && login.isFinishing());
        AccountInfo account = AccountSession.loadLoggedInAccount(login);
        assertNotNull(account);
        assertEquals(6, account.loginType);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AccountKitProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("jump_config_data", 0));

        // the same phone user signs in on another device
        AccountKitLoginResult verified = kitShadow.getResultIntent().getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
        HttpURLConnection other = (HttpURLConnection) new URL(server.getBaseUrl() + "user/register").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = other.getOutputStream()) {
            out.write(("account_type=6&access_token=" + URLEncoder.encode(verified.getAccessToken().getToken(), "UTF-8")
                    + "&key_need=1&cr=0123456789abcdef&pkg=other.device").getBytes("UTF-8"));
        }
        assertEquals(200, other.getResponseCode());
        other.disconnect();

        final AccountKitProfileActivity profile = Robolectric.buildActivity(AccountKitProfileActivity.class, next).setup().get();
        LoginScreenTest.waitFor(() -> !AccountSession.isLoggedIn(profile));
        assertFalse(AccountSession.isLoggedIn(profile));
    }

    /** Logs in with the phone and opens the profile page that the login goes on to. */
    private AccountKitProfileActivity openProfilePage() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ServerConfig.getInstance(login).setBaseUrl(server.getBaseUrl());
        login.findViewById(R.id.login_with_phone_btn).performClick();
        ShadowActivity.IntentForResult verify = Shadows.shadowOf(login).getNextStartedActivityForResult();
        ShadowActivity kit = Shadows.shadowOf(Robolectric.buildActivity(AccountKitActivity.class, verify.intent).setup().get());
        Shadows.shadowOf(login).receiveResult(verify.intent, kit.getResultCode(), kit.getResultIntent());
        LoginScreenTest.waitFor(login::isFinishing);
        return Robolectric.buildActivity(AccountKitProfileActivity.class,
                Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** On this platform write-storage is never granted; the profile page's album choice still opens the picker. */
    @Test
    public void profilePageAlbumChoiceOpensThePicker() throws Exception {
        AccountKitProfileActivity profile = openProfilePage();

        profile.findViewById(R.id.header_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_album_tv).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull("the album choice opens nothing", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    }

    /**
     * The profile page's take-photo choice hands the camera a place it may write the photo to (the
     * platform reports a file:// URI handed to another app), and the photo goes on to the cropper.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void profilePageTakePhotoOpensTheCamera() throws Exception {
        AccountKitProfileActivity profile = openProfilePage();

        final List<Object> exposed = new ArrayList<>();
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyListener(Runnable::run, exposed::add).build());
        try {
            EditTaps.touch(profile.findViewById(R.id.header_img));
            EditTaps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_tv));
        } finally {
            StrictMode.setVmPolicy(policy);
        }
        assertEquals("the camera is handed a file:// URI", new ArrayList<>(), exposed);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull("the take-photo choice opens no camera", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (OutputStream out = profile.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(output, crop.intent.getData());
    }
}
