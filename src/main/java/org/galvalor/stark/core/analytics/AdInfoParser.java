package org.galvalor.stark.core.analytics;

import android.os.Bundle;

import java.util.Map;

/**
 * Reads advertiser, package and texts out of a network's ad object for the ad events
 * (AdBundles.parseAdInfo); one subclass per network.
 */
public abstract class AdInfoParser {
    public static final Map<String, Class<? extends AdInfoParser>> parsers = ParserRegistry.parsers;
    public static final Map<String, Class<? extends AdInfoParser>> converters = ParserRegistry.parsers;

    public abstract AnalyzeData convert(Bundle mediationData, Object ad);

    public AnalyzeData parse(Bundle mediationData, Object ad) {
        return convert(mediationData, ad);
    }
}
