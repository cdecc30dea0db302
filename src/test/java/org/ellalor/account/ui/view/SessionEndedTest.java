package org.ellalor.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.login.LoginManager;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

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

import stubserver.AccountServer;

/**
 * The session ends at the server (the account signs in on another device): the profile page's
 * next request is answered "not logged in", and the app's account host logs this device out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndedTest {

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
    public void signInElsewhereLogsThisDeviceOut() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ServerConfig.getInstance(login).setBaseUrl(server.getBaseUrl());
        LoginManager.setStandInUserId(login, "fb-user-7");
        login.findViewById(R.id.login_with_fb_btn).performClick();
        LoginScreenTest.waitFor(() -> AccountSession.loadLoggedInAccount(login) != null && login.isFinishing());
        assertTrue(AccountSession.isLoggedIn(login));
        Intent profilePage = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull(profilePage);

        // the same Facebook user signs in on another device
        HttpURLConnection other = (HttpURLConnection) new URL(server.getBaseUrl() + "user/register").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = other.getOutputStream()) {
            out.write("account_type=3&access_token=standin.fb-user-7&key_need=1&cr=0123456789abcdef&pkg=other.device".getBytes("UTF-8"));
        }
        assertEquals(200, other.getResponseCode());
        other.disconnect();

        final ProfileCenterActivity profile = Robolectric.buildActivity(ProfileCenterActivity.class, profilePage).setup().get();
        LoginScreenTest.waitFor(() -> !AccountSession.isLoggedIn(profile));
        assertFalse(AccountSession.isLoggedIn(profile));
    }
}
