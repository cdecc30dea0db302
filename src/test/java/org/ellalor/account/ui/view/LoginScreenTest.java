package org.ellalor.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.ellalor.account.core.model.AccountInfo;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void newUserLogsInAndEditsNickname() throws Exception {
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
}
