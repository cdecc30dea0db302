package app.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.ads.RewardedVideoAd2;
import app.ui.methods.RewardAdMethodMapper;

import com.google.android.gms.ads.AdActivity;

import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.AdResponse;
import org.galvalor.stark.openapi.StarkParameter;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * A script's rewarded video: its listener functions and load go through the app's reward
 * component to the ad SDK, which loads the unit's source from the stand-in strategy; the script
 * hears the load and shows the video, which opens the stand-in ad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRewardAdTest {

    @Test
    public void scriptLoadsAndShowsItsRewardedVideo() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource("unit-script-reward", 1, "org.galvalor.stark.admob.adapter.AdmobRewardAd",
                        "ca-app-pub-standin/reward", "STARK_REWARD");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdResponse response = new AdResponse.Builder()
                    .setProvider(new StarkParameter.Builder().setAppId("standin").setAppVersionName("1.0.0").build())
                    .setRequestId("start")
                    .build();
            StarkSdk.init(app, response, app.getPackageName());
            StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD,
                    "CCC-Script-Reward", "unit-script-reward").setCount(1).build());

            Globals globals = LuaBinding.newGlobals();
            globals.set("video", new RewardedVideoAd2(globals, LuaBinding.metatableOf(RewardAdMethodMapper.class),
                    LuaValue.varargsOf(LuaValue.valueOf("CCC-Script-Reward"), LuaValue.valueOf("unit-script-reward"))));
            globals.load("events = {}\n"
                    + "video:setAdListener(function() events[#events + 1] = 'loaded' end,\n"
                    + "                    function() events[#events + 1] = 'failed' end)\n"
                    + "video:load()", "reward.lua").call();
            for (int i = 0; i < 400 && globals.get("events").length() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("loaded", globals.get("events").get(1).optjstring(null));
            assertEquals(true, globals.load("return video:isAdLoaded()", "ready.lua").call().toboolean());

            globals.load("video:show()", "show.lua").call();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("showing opened no screen", started);
            assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
