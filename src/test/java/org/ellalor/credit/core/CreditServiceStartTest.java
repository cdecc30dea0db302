package org.ellalor.credit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.ellalor.account.core.login.AccountLogin;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.util.ServerConfig;
import org.ellalor.credit.entity.CreditTaskModel;
import org.ellalor.credit.entity.GoodsModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubserver.AccountServer;
import stubserver.CreditServer;

/**
 * The app's start-up starts the credit library's service, and a login then syncs
 * the credit tasks and the coin shop from the credit server. (A class of its own: the library's
 * sync state is static, and a sync left running by another test would hold it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreditServiceStartTest {
    AccountServer accountServer;
    CreditServer creditServer;

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("credit-start").toFile();
        accountServer = new AccountServer(new File(dir, "account"));
        accountServer.start();
        creditServer = new CreditServer(new File(dir, "credit"), accountServer);
        creditServer.start();
        creditServer.addTask(9, "Share a photo", 1, 20, 0, 3);
        creditServer.addGoods(501, "Sticker pack", 50, false, 0);
        creditServer.addGoods(502, "VIP week", 300, true, 7 * 86400);
        String host = creditServer.getBaseUrl();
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

    @Test
    public void appStartStartsTheServiceAndLoginSyncsTasksAndGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null && started == null; i = shadowOf(app).getNextStartedService()) {
            started = i.getComponent() != null && CreditService.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        }
        assertNotNull("the app's start-up does not start the credit service", started);
        Robolectric.buildService(CreditService.class, started).create().startCommand(0, 1);

        CreditSyncServiceTest.HostActivity activity = Robolectric.buildActivity(CreditSyncServiceTest.HostActivity.class).setup().get();
        ServerConfig.getInstance(activity).setBaseUrl(accountServer.getBaseUrl());
        activity.login = AccountLogin.Factory.create(activity, 3);
        activity.login.login(new AuthResultCallback() {
            public void onAuthorizing(int t) {
            }

            public void onAuthorizeFinish() {
            }

            public void onLoginStart(int t) {
            }

            public void onLoginSuccess(AccountInfo a) {
            }

            public void onLoginFailed(int code, String message) {
            }
        });
        CreditTaskModel task = null;
        List<GoodsModel> goods = null;
        for (int i = 0; i < 500 && (task == null || goods == null || goods.size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            task = CreditTaskModel.loadValidTaskById(activity, 9);
            goods = GoodsModel.getAllGoods(activity);
        }
        assertNotNull("no credit tasks after login", task);
        assertEquals(20, task.credit);
        assertEquals(2, goods.size());
    }
}
