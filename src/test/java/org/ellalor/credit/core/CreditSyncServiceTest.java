package org.ellalor.credit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.ellalor.credit.entity.GoodsModel;
import org.f.b.a.CreditPrefs;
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
 * After a login, the credit service's GET_DATA sync brings the credit server's tasks, shop goods
 * (regular and VIP) and the account's VIP period into the credit store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreditSyncServiceTest {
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
        File dir = Files.createTempDirectory("credit-sync").toFile();
        accountServer = new AccountServer(new File(dir, "account"));
        accountServer.start();
        creditServer = new CreditServer(new File(dir, "credit"), accountServer);
        creditServer.start();
        creditServer.addTask(9, "Share a photo", 1, 20, 0, 3);
        creditServer.addGoods(501, "Sticker pack", 50, false, 0);
        creditServer.addGoods(502, "VIP week", 300, true, 7 * 86400);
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

    /** Logs in on the account server at accountBaseUrl and waits for the login's account (null if none came). */
    static AccountInfo logIn(HostActivity activity, String accountBaseUrl) throws Exception {
        ServerConfig.getInstance(activity).setBaseUrl(accountBaseUrl);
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
        for (int i = 0; i < 300 && account.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return account.get();
    }

    @Test
    public void getDataSyncStoresTasksAndGoods() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AccountInfo account = logIn(activity, accountServer.getBaseUrl());
        assertNotNull(account);
        creditServer.grantVip(account.supaNo, 502, 1000L, 2000000000L);

        Intent intent = new Intent(activity, CreditService.class).setAction("org.ellalor.credit.GET_DATA");
        Robolectric.buildService(CreditService.class, intent).create().startCommand(0, 1);

        List<GoodsModel> goods = null;
        CreditTaskModel task = null;
        String vipEnd = null;
        for (int i = 0; i < 300 && (goods == null || goods.size() < 2 || task == null || vipEnd == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            goods = GoodsModel.getAllGoods(activity);
            task = CreditTaskModel.loadValidTaskById(activity, 9);
            vipEnd = CreditPrefs.getString(activity, "credit.valid.type_137");
        }
        assertEquals("2000000000", vipEnd);
        assertNotNull(task);
        assertEquals(20, task.credit);
        assertNotNull(goods);
        assertEquals(2, goods.size());
        List<GoodsModel> vip = GoodsModel.getVipGoods(activity);
        assertEquals(1, vip.size());
        assertEquals(502, vip.get(0).goodsId);
        assertTrue(GoodsModel.getAllGoods(activity).contains(vip.get(0)));
    }
}
