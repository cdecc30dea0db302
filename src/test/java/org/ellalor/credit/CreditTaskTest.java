package org.ellalor.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.ellalor.account.core.login.AccountLogin;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.util.ServerConfig;
import org.ellalor.credit.entity.CreditTaskModel;
import org.ellalor.credit.entity.UserCredit;
import org.f.a.a.a.Callback2;
import org.f.b.a.CreditPrefs;
import org.f.b.a.CreditTaskLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.zenvenix.credit.net.CreditTaskListener;

import stubserver.AccountServer;
import stubserver.CreditServer;

/** A logged-in user loads the credit tasks from the credit server, receives one, and its score shows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreditTaskTest {
    AccountServer accountServer;
    CreditServer creditServer;

    public static class HostActivity extends Activity {
        AccountLogin login;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (login != null) {
                login.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("credit-servers").toFile();
        accountServer = new AccountServer(new File(dir, "account"));
        accountServer.start();
        creditServer = new CreditServer(new File(dir, "credit"), accountServer);
        creditServer.start();
        creditServer.addTask(7, "Daily check-in", 1, 10, 0, 1);
        String host = creditServer.getBaseUrl();
        // The app's cloud config names the credit host (credit_global.prop credit.host1/2), as fetched.
        File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(config.isDirectory() || config.mkdirs());
        Files.write(new File(config, "credit_global.prop").toPath(),
                ("credit.host1=" + host + "\ncredit.host2=" + host + "\n").getBytes("UTF-8"));
    }

    @After
    public void tearDown() {
        creditServer.stop();
        accountServer.stop();
    }

    static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 300 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void taskIsReceivedAndItsScoreShows() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ServerConfig.getInstance(activity).setBaseUrl(accountServer.getBaseUrl());
        final AtomicReference<AccountInfo> account = new AtomicReference<>();
        activity.login = AccountLogin.Factory.create(activity, 3);
        activity.login.login(new AuthResultCallback() {
            public void onAuthorizing(int t) {
            }

            public void onAuthorizeFinish() {
            }

            public void onLoginStart(int t) {
            }

            public void onLoginSuccess(AccountInfo a) {
                account.set(a);
            }

            public void onLoginFailed(int code, String message) {
            }
        });
        waitFor(account);
        assertNotNull(account.get());

        CreditTaskLoader loader = new CreditTaskLoader(activity);
        final AtomicReference<Object> tasks = new AtomicReference<>();
        loader.loadTaskList(new Callback2<List<CreditTaskModel>>() {
            public void onStart() {
            }

            public void onSuccess(List<CreditTaskModel> data) {
                tasks.set(data);
            }

            public void onFailure(int code, String message) {
                tasks.set("failed " + code + " " + message);
            }

            public void onFinish() {
            }
        }, 0);
        waitFor(tasks);
        assertTrue(String.valueOf(tasks.get()), tasks.get() instanceof List);
        CreditTaskModel stored = null;
        for (int i = 0; i < 100 && stored == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            stored = CreditTaskModel.loadValidTaskById(activity, 7);
        }
        assertNotNull(stored);
        assertEquals(10, stored.credit);

        final AtomicReference<Object> received = new AtomicReference<>();
        loader.submitTask(7, null, new CreditTaskListener(activity) {
            @Override
            public void onSuccess(UserCredit userCredit) {
                received.set(userCredit);
            }

            @Override
            public void onFailure(int code, String message) {
                received.set("failed " + code + " " + message);
            }
        });
        waitFor(received);
        assertTrue(String.valueOf(received.get()), received.get() instanceof UserCredit);
        assertEquals(10, ((UserCredit) received.get()).credit);

        // The credit home (user/home) brings the new score into the app's credit store.
        final AtomicReference<Object> home = new AtomicReference<>();
        loader.loadCreditTasks(new Callback2() {
            public void onStart() {
            }

            public void onSuccess(Object data) {
                home.set(data == null ? "empty" : data);
            }

            public void onFailure(int code, String message) {
                home.set("failed " + code + " " + message);
            }

            public void onFinish() {
            }
        });
        waitFor(home);
        assertEquals(10, CreditPrefs.getScore(activity));
    }
}
