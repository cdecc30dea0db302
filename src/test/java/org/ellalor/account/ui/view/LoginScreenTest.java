package org.ellalor.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.activity.ActivityBrowserImp;
import org.ellalor.account.core.model.User;
import org.ellalor.account.core.model.UserStore;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ServerConfig;
import org.ellalor.account.ui.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.fennomex.camera.lite.EditTaps;

import stubserver.AccountServer;

/**
 * A new user taps the Facebook button on the login screen; the account stand-in registers them,
 * the profile centre opens with the account, and a nickname edited there reaches the server and
 * comes back with the next profile fetch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginScreenTest {

    AccountServer server;
    File dir;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("account-server").toFile();
        server = new AccountServer(dir);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The login screen's sign-in, then the profile it opens. */
    ProfileCenterActivity logInToProfile() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ServerConfig.getInstance(login).setBaseUrl(server.getBaseUrl());

        login.findViewById(R.id.login_with_fb_btn).performClick();
        waitFor(() -> AccountSession.loadLoggedInAccount(login) != null && login.isFinishing());
        AccountInfo account = AccountSession.loadLoggedInAccount(login);
        assertNotNull(account);
        assertNotNull(account.supaNo);
        assertTrue(login.isFinishing());

        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProfileCenterActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ProfileCenterActivity> controller = Robolectric.buildActivity(ProfileCenterActivity.class, next).setup();
        final ProfileCenterActivity profile = controller.get();
        assertNotNull(profile.loginAccount);
        waitFor(() -> profile.userSaved);
        assertTrue(profile.userSaved);
        return profile;
    }

    @Test
    public void newUserLogsInAndEditsNickname() throws Exception {
        final ProfileCenterActivity profile = logInToProfile();

        profile.findViewById(R.id.profile_nickname_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EditContentActivity.class.getName(), edit.intent.getComponent().getClassName());
        Shadows.shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("content", "Pat Lee"));
        waitFor(() -> profile.infoUpdated);
        assertTrue(profile.infoUpdated);
        assertEquals("Pat Lee", profile.nickNameText.getText().toString());
        assertEquals("Pat Lee", AccountSession.loadLoggedInAccount(profile).nickname);

        final User[] fetched = new User[1];
        new UserStore(profile).fetchProfile(new org.f.a.a.a.Callback2() {
            @Override public void onStart() { }
            @Override public void onFinish() { }
            @Override public void onSuccess(Object o) { fetched[0] = (User) o; }
            @Override public void onFailure(int code, String message) { fetched[0] = new User(); }
        });
        waitFor(() -> fetched[0] != null);
        assertEquals("Pat Lee", fetched[0].mNickName);
    }

    /** A user name with a character its notice forbids is kept from saving, by the button and by Done. */
    @Test
    public void userNameWithForbiddenCharacterIsNotSaved() throws Exception {
        final ProfileCenterActivity profile = logInToProfile();
        profile.findViewById(R.id.profile_user_name_layout).performClick();
        Intent edit = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        EditContentActivity editor = Robolectric.buildActivity(EditContentActivity.class, edit).setup().get();
        EditText field = editor.findViewById(R.id.content_edt);
        field.setText("pat lee");
        assertFalse(editor.findViewById(R.id.save_btn).isEnabled());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(editor.isFinishing());
        field.setText("pat_lee");
        assertTrue(editor.findViewById(R.id.save_btn).isEnabled());
    }

    /** Avatar, album, crop, done: the picture reaches the account server and the user stays logged in. */
    @Test
    public void newAvatarIsUploadedAndTheUserStaysLoggedIn() throws Exception {
        final ProfileCenterActivity profile = logInToProfile();
        profile.findViewById(R.id.profile_avatar_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_album_tv).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(profile.getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        final CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop.intent).setup().visible().get();
        cropper.findViewById(R.id.crop_done_tv).performClick();
        waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultCode());
        Shadows.shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultIntent());

        File pics = new File(dir, "pics");
        waitFor(() -> profile.infoUpdated);
        String[] uploaded = pics.list();
        assertTrue("no picture reached the server", uploaded != null && uploaded.length == 1);
        assertTrue(AccountSession.isLoggedIn(profile));
        assertEquals(server.getBaseUrl() + "pic/" + uploaded[0], AccountSession.loadLoggedInAccount(profile).pictureUrl);
    }

    /** Cover, album, crop, done: the cover reaches the server and the avatar stays as it was. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void newCoverLeavesTheAvatar() throws Exception {
        final ProfileCenterActivity profile = logInToProfile();
        String avatar = AccountSession.loadLoggedInAccount(profile).pictureUrl;
        EditTaps.touch(profile.findViewById(R.id.profile_cover_iv));
        EditTaps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_album_tv));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        File photo = new File(profile.getCacheDir(), "beach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        final CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop.intent).setup().visible().get();
        cropper.findViewById(R.id.crop_done_tv).performClick();
        waitFor(cropper::isFinishing);
        Shadows.shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultIntent());

        waitFor(() -> profile.infoUpdated);
        String[] uploaded = new File(dir, "pics").list();
        assertTrue("no picture reached the server", uploaded != null && uploaded.length == 1);
        assertEquals(server.getBaseUrl() + "pic/" + uploaded[0], profile.editUser.mBGPictureUrl);
        assertEquals(avatar, profile.editUser.mPictureUrl);
        assertEquals(avatar, AccountSession.loadLoggedInAccount(profile).pictureUrl);
    }

    /** The profile's take-photo choice hands the camera a place it may write to, not a file:// URI. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void takePhotoOpensTheCamera() throws Exception {
        final ProfileCenterActivity profile = logInToProfile();
        final List<Object> exposed = new ArrayList<>();
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyListener(Runnable::run, exposed::add).build());
        try {
            EditTaps.touch(profile.findViewById(R.id.profile_avatar_layout));
            EditTaps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_tv));
        } finally {
            StrictMode.setVmPolicy(policy);
        }
        assertEquals("the camera is handed a file:// URI", new ArrayList<>(), exposed);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (OutputStream out = profile.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(output, crop.intent.getData());
    }

    /** The campaign page's account.login call opens the account's login screen. */
    @Test
    public void campaignPageLoginOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "file:///android_asset/index.html";
        Activity page = Robolectric.buildActivity(ActivityBrowserImp.class, new Intent().putExtra("url", url)).setup().get();
        // what the page's script sends through prompt(): the handshake, then account.login
        WebView web = findWebView(page.getWindow().getDecorView());
        WebChromeClient bridge = Shadows.shadowOf(web).getWebChromeClient();
        JsPromptResult handshake = new JsPromptResult(r -> { });
        bridge.onJsPrompt(web, url, "", "__jsExec_init__:", handshake);
        bridge.onJsPrompt(web, url, "{}", "__jsExec__:[" + handshake.getStringResult() + ",\"account\",\"login\",\"login1\"]", new JsPromptResult(r -> { }));
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the page's login starts nothing", started);
        ResolveInfo target = app.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen handles " + started.getAction(), target);
        assertEquals(LoginActivity.class.getName(), target.activityInfo.name);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
