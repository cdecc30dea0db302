package app.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.NativeAdView;
import app.ads.RewardedVideoAd2;
import app.ui.methods.NativeAdMethodMapper;
import app.ui.methods.RewardAdMethodMapper;

import com.google.android.gms.ads.AdActivity;

import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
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
 * A script's ads go through the app's ad components to the ad SDK, which loads each unit's source
 * from the stand-in strategy on the stand-in networks: the script's rewarded video loads and
 * opens the stand-in ad screen, its native ad view shows the ad's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptAdsTest {

    private static void waitFor(Globals globals, String condition) throws Exception {
        for (int i = 0; i < 400 && !globals.load("return " + condition, "wait.lua").call().toboolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void scriptLoadsAndShowsItsRewardedVideo() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource("unit-script-reward", 1, "org.galvalor.stark.admob.adapter.AdmobRewardAd",
                        "ca-app-pub-standin/reward", "STARK_REWARD");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD,
                    "CCC-Script-Reward", "unit-script-reward").setCount(1).build());

            Globals globals = LuaBinding.newGlobals();
            globals.set("video", new RewardedVideoAd2(globals, LuaBinding.metatableOf(RewardAdMethodMapper.class),
                    LuaValue.varargsOf(LuaValue.valueOf("CCC-Script-Reward"), LuaValue.valueOf("unit-script-reward"))));
            globals.load("events = {}\n"
                    + "video:setAdListener(function() events[#events + 1] = 'loaded' end,\n"
                    + "                    function() events[#events + 1] = 'failed' end)\n"
                    + "video:load()", "reward.lua").call();
            waitFor(globals, "#events > 0");
            assertEquals("loaded", globals.get("events").get(1).optjstring(null));
            assertEquals(true, globals.load("return video:isAdLoaded()", "ready.lua").call().toboolean());

            globals.load("video:show()", "show.lua").call();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("showing opened no screen", started);
            assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());

            globals.load("video:destroy()", "destroy.lua").call();
            assertEquals(true, globals.load("return video:isDestroyed()", "destroyed.lua").call().toboolean());
        } finally {
            server.stop();
        }
    }

    @Test
    public void scriptNativeAdViewShowsTheAdsTexts() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource("unit-script-native", 1, "org.galvalor.stark.admob.adapter.AdmobNative",
                        "ca-app-pub-standin/native", "STARK_NATIVE");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_NATIVE,
                    "CCC-Script-Native", "unit-script-native").setCount(1).build());

            // The card a script lays out: the title and the action button under the ids the
            // native ad view binds.
            FrameLayout card = new FrameLayout(app);
            TextView title = new TextView(app);
            title.setId(1345680);
            Button action = new Button(app);
            action.setId(1345681);
            card.addView(title);
            card.addView(action);

            Globals globals = LuaBinding.newGlobals();
            globals.set("card", new NativeAdView<FrameLayout>(card, globals, LuaBinding.metatableOf(NativeAdMethodMapper.class),
                    LuaValue.varargsOf(LuaValue.valueOf("CCC-Script-Native"), LuaValue.valueOf("unit-script-native"))));
            globals.load("events = {}\n"
                    + "card:setAdListener(function() events[#events + 1] = 'loaded' end,\n"
                    + "                   function() events[#events + 1] = 'failed' end)\n"
                    + "card:load()", "native.lua").call();
            waitFor(globals, "#events > 0");

            assertEquals("loaded", globals.get("events").get(1).optjstring(null));
            assertEquals("Ad", title.getText().toString());
            assertEquals(false, action.getText().toString().isEmpty());
        } finally {
            server.stop();
        }
    }
}
