/*
 * Binds a RewardedVideoAd2 to Lua as nineteen script methods covering listener registration,
 * loading, showing, teardown and state queries. invoke subtracts the superclass's name count from
 * the global index and switches on the result, so each case number has to match the position of
 * its name in methodNames. Several exported names forward to differently named ad calls, so the
 * helpers below show which ad method actually backs each Lua name.
 */
package app.ui.methods;

import app.ads.RewardedVideoAd2;
import app.ui.base.MethodMapper;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Varargs;

public class RewardAdMethodMapper<U extends RewardedVideoAd2> extends MethodMapper<U> {
    /**
     * An entry's position in this array is the offset that invoke switches on, so entries 0 to 18
     * line up with cases 0 to 18.
     */
    private static final String[] methodNames = new String[]{
            /*First 0 method*/"setAdListener",
                    /*1 method*/"loadAd",
                    /*2 method*/"show",
                    /*3 method*/"isAdClicked",
                    /*4 method*/"isDestroyed",
                    /*5 method*/"isDisplayed",
                    /*6 method*/"getSourceTag",
                    /*7 method*/"getSampleClassName",
                    /*8 method*/"getPlacementId",
                    /*9 method*/"getUnitId",
                    /*10 method*/"getWeight",
                    /*11 method*/"isExpired",
                    /*12 method*/"load",
                    /*13 method*/"stopLoader",
                    /*14 method*/"destroy",
                    /*15 method*/"isLoading",
                    /*16 method*/"isAdLoaded",
                    /*17 method*/"getInterstitialAd",
                    /*18 method*/"getAdParameter",
    };

    /**
     * This method and getInterstitialAd both wrap Java objects with CoerceJavaToLua, so Lua
     * receives a wrapped view of the returned object rather than a primitive value.
     */
    private org.luaj.vm2.LuaValue getAdParameter(U ad, Varargs args) {
        return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(ad.getAdInfo());
    }

    private org.luaj.vm2.LuaValue getInterstitialAd(U ad, Varargs args) {
        return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(ad.getAd());
    }

    /**
     * The string getters map as follows: getPlacementId returns getAdId, getSampleClassName
     * returns getTitle, getSourceTag returns getDescription, getUnitId returns getIconUrl and
     * getWeight returns getAdType.
     */
    private Varargs getPlacementId(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.getAdId());
    }

    private Varargs getSampleClassName(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.getTitle());
    }

    private Varargs getSourceTag(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.getDescription());
    }

    private Varargs getUnitId(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.getIconUrl());
    }

    private Varargs getWeight(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.getAdType());
    }

    /**
     * The Lua isAdClicked reports isReady, and the Lua isAdLoaded reports isCached.
     */
    private Varargs isAdClicked(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.isReady());
    }

    private Varargs isAdLoaded(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.isCached());
    }

    /**
     * Unlike the other queries, this one asks the inner object returned by getAd() instead of the
     * wrapper.
     */
    private Varargs isDestroyed(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.getAd().isDestroyed());
    }

    /**
     * The Lua isDisplayed reports isExpired, and the Lua isExpired below reports isPlaying.
     */
    private Varargs isDisplayed(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.isExpired());
    }

    private Varargs isExpired(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.isPlaying());
    }

    private Varargs isLoading(U ad, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(ad.isClicked());
    }

    /**
     * With at most one argument the no-arg load runs. With more, the flagged load runs only when
     * the second argument is not nil, and otherwise nothing loads. True is returned in every case.
     */
    private Varargs load(U ad, Varargs args) {
        int len = args != null ? args.narg() : 0;
        if (len <= 1) {
            ad.load();
        } else if (args.isvalue(2)) {
            ad.load(args.optboolean(2, false));
        }
        return org.luaj.vm2.LuaValue.valueOf(true);
    }

    @Deprecated
    private Varargs loadAd(U ad, Varargs args) {
        ad.loadLegacy();
        return org.luaj.vm2.LuaValue.valueOf(true);
    }

    /**
     * Gathers arguments 2 through len and skips those that are not functions. A null args passes
     * an empty list.
     */
    private org.luaj.vm2.LuaValue invokeWithList(U ad, Varargs args) {
        int len = args != null ? args.narg() : 0;
        List<org.luaj.vm2.LuaFunction> value; {
            value = new ArrayList<>();
            for (int i = 2; i <= len; i++) {
                if (args.isfunction(i))
                    value.add(args.optfunction(i, null));
            }
            return ad.setEventListeners(value);
        }
    }

    /**
     * show, stopLoader and destroy ignore their arguments and always return true.
     */
    private Varargs show(U ad, Varargs args) {
        ad.show();
        return org.luaj.vm2.LuaValue.valueOf(true);
    }

    /**
     * The Lua stopLoader name calls destroy on the ad, while the Lua destroy name at offset 14
     * calls dismiss.
     */
    private Varargs stopLoader(U ad, Varargs args) {
        ad.destroy();
        return org.luaj.vm2.LuaValue.valueOf(true);
    }

    @Override
    public List<String> getMethodNames() {
        return appendMethodNames("UIRewardAdMethod",
                super.getMethodNames(), methodNames);
    }

    @Override
    public Varargs invoke(int methodIdx, U ad, Varargs args) {
        // With a superclass count of 10, index 22 gives offset 12 and runs load.
        int offset = methodIdx - super.getMethodNames().size();
        switch (offset) {
            case 0:
                return invokeWithList(ad, args);
            case 1:
                return loadAd(ad, args);
            case 2:
                return show(ad, args);
            case 3:
                return isAdClicked(ad, args);
            case 4:
                return isDestroyed(ad, args);
            case 5:
                return isDisplayed(ad, args);
            case 6:
                return getSourceTag(ad, args);
            case 7:
                return getSampleClassName(ad, args);
            case 8:
                return getPlacementId(ad, args);
            case 9:
                return getUnitId(ad, args);
            case 10:
                return getWeight(ad, args);
            case 11:
                return isExpired(ad, args);
            case 12:
                return load(ad, args);
            case 13:
                return stopLoader(ad, args);
            case 14:
                return destroy(ad, args);
            case 15:
                return isLoading(ad, args);
            case 16:
                return isAdLoaded(ad, args);
            case 17:
                return getInterstitialAd(ad, args);
            case 18:
                return getAdParameter(ad, args);
        }
        // Negative offsets and offsets above 18 end up here.
        return super.invoke(methodIdx, ad, args);
    }

    private Varargs destroy(U ad, Varargs args) {
        ad.dismiss();
        return org.luaj.vm2.LuaValue.valueOf(true);
    }
}
