package org.galvalor.stark.core.parser;

import android.os.Bundle;

import org.galvalor.stark.core.analytics.AdInfoParser;
import org.galvalor.stark.core.analytics.AnalyzeData;
import org.galvalor.stark.core.analytics.BaseAdConverter;

/**
 * A converter (AdInfoParser) whose network reads the ad object in parseAd.
 */
public abstract class AdAnalyzer extends AdInfoParser {

    public abstract AnalyzeData parseAd(Bundle mediationData, Object ad);

    @Override
    public AnalyzeData convert(Bundle mediationData, Object ad) {
        return parseAd(mediationData, ad);
    }

    /** The value at the end of the field path, or null when a field on it is missing. */
    public static Object getFieldValue(Object target, String[] path) {
        try {
            return BaseAdConverter.readField(target, path);
        } catch (Exception e) {
            return null;
        }
    }
}
