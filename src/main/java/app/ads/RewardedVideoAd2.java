/*
 * Wraps a rewarded video ad from the ad SDK as a Lua component. The constructor builds the ad from
 * the placement and unit ids in Lua arguments 1 and 2, using a default video configuration. The
 * public methods then query, load, show or release that one ad. Lua callbacks go through
 * setEventListeners, which hands the list to a RewardedLoadListener; that listener later installs
 * a RewardedEventForwarder, and both read the same function list by index.
 */
package app.ads;

import java.util.List;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.openapi.StarkAd;
import org.galvalor.stark.openapi.VideoConfig;

/**
 * 奖励视频工具类
 */
public class RewardedVideoAd2 extends BaseComponent {
    /**
     * Assigned only in initAd, and nothing here resets it, so the methods rely on the constructor
     * having succeeded.
     */
    private StarkAd ad;

    public RewardedVideoAd2(Globals globals, LuaValue metatable, Varargs varargs) {
        super(globals, metatable, varargs);
        initAd(varargs);
    }

    private void initAd(final Varargs args) {
        final CharSequence placementId = ArgUtils.getText(args, 1);
        // If getText yields null for a missing id, the toString calls below throw and construction
        // fails.
        final CharSequence unitId = ArgUtils.getText(args, 2);

        // Takes the component's own context, whereas the interstitial wrapper passes the
        // application context.
        StarkAd.Builder builder = new StarkAd.Builder(getContext(), placementId.toString(), unitId.toString());
        // The video config carries only the builder's defaults.
        VideoConfig.Builder configBuilder = new VideoConfig.Builder();
        VideoConfig config = configBuilder.build();
        builder.setVideoConfig(config);

        ad = builder.build();
    }

    public int getAdType() {
        return ad.getWeight();
    }

    public boolean isReady() {
        return ad.isAdClicked();

    }

    public boolean isCached() {
        return ad.isLoaded();
    }

    public boolean isExpired() {
        return ad.isDisplayed();
    }

    public boolean isPlaying() {
        return ad.isExpired();
    }

    public boolean isClicked() {
        return ad.isReady();
    }

    public void load() {
        ad.load();
    }

    @Deprecated
    public void loadLegacy() {
        // Makes the same SDK call as load().
        ad.load();
    }

    public void show() {
        ad.show();
    }

    public void destroy() {
        ad.requestLoad();
    }

    /**
     * 添加事件监听器
     */
    public LuaValue setEventListeners(List<LuaFunction> events) {
        // A null or empty list returns early, so loadAdWithListener is not called.
        if (events == null || events.isEmpty()) {
            return this;
        }
        // Event index layout: 0 loaded, 1 failed, then 2 to 5 for meta-loaded, closed, impressed
        // and clicked.
        ad.loadAdWithListener(new RewardedLoadListener(this, events));
        return this;
    }


    public void load(boolean autoLoadNextAd) {
        ad.loadAd(autoLoadNextAd);
    }

    public void dismiss() {
        ad.destroyAd();
    }

    public BaseAdParameter getAdInfo() {
        return ad.getAdParameter();
    }

    public String getAdId() {
        return ad.getPlacementId();
    }


    public StarkAd getAd() {
        return ad;
    }

    public String getTitle() {
        return ad.getSampleClassName();
    }

    public String getDescription() {
        return ad.getSourceTag();
    }

    public String getIconUrl() {
        return ad.getAdUnitId();
    }
}
