/*
 * Wraps one ad object from the ad SDK, built through its rewarded-ad builder, as a Lua component.
 * The constructor builds it from the placement and unit ids in Lua arguments 1 and 2. The public
 * methods then query, load, show or release that object, or return it. Lua callbacks go through
 * setEventListeners, which installs an InterstitialLoadListener; that listener installs an
 * InterstitialEventForwarder once the ad loads, and both read the same list of Lua functions by
 * index.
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
import org.galvalor.stark.openapi.RewardAdOptions;
import org.galvalor.stark.openapi.RewardedAd;

/**
 * 全屏广告
 */
public class InterstitialAd2 extends BaseComponent {

    /**
     * Assigned only in initAd during construction; nothing here replaces or clears it.
     */
    private RewardedAd ad;

    public InterstitialAd2(Globals globals, LuaValue metatable, Varargs args) {
        super(globals, metatable, args);
        initAd(args);
    }

    private void initAd(final Varargs args) {
        // If getText yields null for a missing id, the toString calls below throw and construction
        // fails.
        final CharSequence placementId = ArgUtils.getText(args, 1);
        final CharSequence unitId = ArgUtils.getText(args, 2);

        // Passes the application context rather than getContext() itself.
        RewardedAd.Builder builder = new RewardedAd.Builder(getContext().getApplicationContext(), placementId.toString(), unitId.toString());
        // The options carry only the builder's defaults; nothing from Lua changes them.
        RewardAdOptions.Builder optionsBuilder = new RewardAdOptions.Builder();
        RewardAdOptions options = optionsBuilder.build();
        builder.setOptions(options);

        ad = builder.build();
    }

    public int getAdType() {
        return ad.getWeight();
    }

    public boolean isReady() {
        return ad.isClicked();
    }

    public boolean isCached() {
        return ad.isAdLoaded();
    }

    public boolean isExpired() {
        return ad.isDestroyed();
    }

    public boolean isPlaying() {
        return ad.isDisplayed();
    }

    public boolean isClicked() {
        return ad.isExpired();
    }

    public boolean isFinished() {
        return ad.hasPendingLoad();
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

    public LuaValue setEventListeners(final List<LuaFunction> events) {
        // A null or empty list returns early and installs nothing. Otherwise index 0 runs on load,
        // 1 on failure, and 2 to 5 on later ad events.
        if (events == null || events.isEmpty()) {
            return this;
        }
        ad.setLoadListener(new InterstitialLoadListener(this, events));
        return this;
    }

    public void setAutoPlay(boolean autoPlay) {
        ad.load(autoPlay);
    }

    public void dismiss() {
        ad.destroy();
    }

    public BaseAdParameter getAdInfo() {
        return ad.getAdParameter();
    }

    public RewardedAd getAd() {
        return ad;
    }

    public String getTitle() {
        return ad.getPlacementId();
    }

    public String getDescription() {
        return ad.getSourceTag();
    }

    public String getIconUrl() {
        return ad.getScene();
    }

    public String getImageUrl() {
        return ad.getUnitId();
    }
}
