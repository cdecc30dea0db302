package app.ui.methods;

import app.ads.RewardedVideoAd2;
import app.ui.base.MethodMapper;

import java.util.ArrayList;
import java.util.List;

import org.e.a.A;

/**
 * Index order in methodNames must match the case numbers in invoke. Renaming or reordering an
 * entry changes which handler a caller reaches.
 */
public class RewardAdMethodMapper<U extends RewardedVideoAd2> extends MethodMapper<U> {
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

    private org.e.a.s getAdParameter(U ad, A args) {
        return org.e.a.b.a.k_2.a(ad.getAdInfo());
    }

    private org.e.a.s getInterstitialAd(U ad, A args) {
        return org.e.a.b.a.k_2.a(ad.getAd());
    }

    private A getPlacementId(U ad, A args) {
        return org.e.a.s.i(ad.getAdId());
    }

    private A getSampleClassName(U ad, A args) {
        return org.e.a.s.i(ad.getTitle());
    }

    private A getSourceTag(U ad, A args) {
        return org.e.a.s.i(ad.getDescription());
    }

    private A getUnitId(U ad, A args) {
        return org.e.a.s.i(ad.getIconUrl());
    }

    private A getWeight(U ad, A args) {
        return org.e.a.s.M(ad.getAdType());
    }

    private A isAdClicked(U ad, A args) {
        return org.e.a.s.b(ad.isReady());
    }

    private A isAdLoaded(U ad, A args) {
        return org.e.a.s.b(ad.isCached());
    }

    private A isDisplayed(U ad, A args) {
        return org.e.a.s.b(ad.isExpired());
    }

    private A isExpired(U ad, A args) {
        return org.e.a.s.b(ad.isPlaying());
    }

    private A isLoading(U ad, A args) {
        return org.e.a.s.b(ad.isClicked());
    }

    /**
     * With at most one argument the no-arg load runs. With more, the flagged load runs only when
     * d(2) holds, and otherwise nothing loads. True is returned in every case.
     */
    private A load(U ad, A args) {
        int len = args != null ? args.j() : 0;
        if (len <= 1) {
            ad.load();
        } else if (args.d(2)) {
            ad.load(args.a(2, false));
        }
        return org.e.a.s.b(true);
    }

    @Deprecated
    private A loadAd(U ad, A args) {
        ad.loadLegacy();
        return org.e.a.s.b(true);
    }

    /**
     * Gathers arguments 2 through len and skips those failing p. A null args passes an empty list.
     */
    private org.e.a.s invokeWithList(U ad, A args) {
        int len = args != null ? args.j() : 0;
        List<org.e.a.j_2> value; {
            value = new ArrayList<>();
            for (int i = 2; i <= len; i++) {
                if (args.p(i))
                    value.add(args.a(i, (org.e.a.j_2) null));
            }
            return ad.setAdListener(value);
        }
    }

    private A show(U ad, A args) {
        ad.show();
        return org.e.a.s.b(true);
    }

    /**
     * Index 13 calls destroy on the ad, while index 14 goes to the handler that calls dismiss.
     */
    private A stopLoader(U ad, A args) {
        ad.destroy();
        return org.e.a.s.b(true);
    }

    @Override
    public List<String> getMethodNames() {
        // invoke subtracts the parent's count, which assumes these names follow the parent's.
        return appendMethodNames("UIRewardAdMethod",
                super.getMethodNames(), methodNames);
    }

    @Override
    public A invoke(int methodIdx, U ad, A args) {
        // Example: with 4 parent names, methodIdx 16 gives offset 12 ("load").
        int offset = methodIdx - super.getMethodNames().size();
        // "isDestroyed" (offset 4) has no handler here and goes to the superclass
        switch (offset) {
            case 0:
                return invokeWithList(ad, args);
            case 1:
                return loadAd(ad, args);
            case 2:
                return show(ad, args);
            case 3:
                return isAdClicked(ad, args);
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
        // Negative offsets, offset 4 and offsets above 18 end up here.
        return super.invoke(methodIdx, ad, args);
    }

    private A destroy(U ad, A args) {
        ad.dismiss();
        return org.e.a.s.b(true);
    }
}
