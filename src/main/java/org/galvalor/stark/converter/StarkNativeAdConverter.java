package org.galvalor.stark.converter;

import android.os.Bundle;
import android.text.TextUtils;

import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.analytics.AnalyzeData;
import org.galvalor.stark.core.analytics.NativeAdConverter;

public class StarkNativeAdConverter extends NativeAdConverter {
    @Override
    public AnalyzeData convert(Bundle data, Object nativeAdItem) {
        // A non-AdResponseItem argument makes the cast throw.
        return toResult((AdResponseItem) nativeAdItem);
    }

    /**
     * Advertiser mirrors the package name; type is "1" when a package name exists and "NULL"
     * otherwise.
     */
    private AnalyzeData toResult(AdResponseItem nativeAdItem) {
        AnalyzeData analyzeData = new AnalyzeData();

        analyzeData.pkg = nativeAdItem.getPackageName();
        analyzeData.advertiser = analyzeData.pkg;
        analyzeData.type = "NULL";
        if (!TextUtils.isEmpty(analyzeData.pkg)) {
            analyzeData.type = "1";
        }

        return analyzeData;
    }

}
