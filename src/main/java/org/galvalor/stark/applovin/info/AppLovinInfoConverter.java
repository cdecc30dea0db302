/*
 * convert casts the extra object to an AppLovin native ad and builds AnalyzeData from it: the
 * title becomes the headline and a "package_name" query parameter from the click URL, if present,
 * becomes the package. A null extra gives null; any other non-AppLovinAd type fails the cast.
 */
package org.galvalor.stark.applovin.info;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.api.entity.AppLovinAd;

import java.util.HashMap;
import java.util.Map;

import org.galvalor.stark.core.analytics.AnalyzeData;
import org.galvalor.stark.core.analytics.BaseInfoConverter;

/**
 * Extracts the title and the package name (from the click URL query) of an AppLovin native ad.
 */
public class AppLovinInfoConverter extends BaseInfoConverter {
	@Override
	public AnalyzeData convert(Bundle bundle, Object extra) {
		return buildInfo((AppLovinAd) extra);
	}

	private AnalyzeData buildInfo(AppLovinAd appLovinAd) {
		if (appLovinAd == null) {
			return null;
		}

		AnalyzeData analyzeData = new AnalyzeData();
		Map<String, String> params = parseQueryParams(appLovinAd.getClickUrl());
		// A URL without this key leaves pkg unset, while the headline is still copied, even when
		// null.
		if (params.containsKey("package_name")) {
			analyzeData.pkg = params.get("package_name");
		}
		analyzeData.headline = appLovinAd.getTitle();
		return analyzeData;
	}

	@NonNull
	private Map<String, String> parseQueryParams(String queryString) {
		Map<String, String> queryParams = new HashMap<>();
		if (TextUtils.isEmpty(queryString)) {
			return queryParams;
		}

		try {
			// Only the text after the first '?' is parsed; with no '?' the length is 1 and the map
			// stays empty.
			String[] split = queryString.split("\\?", 2);
			if (split == null || split.length != 2) {
				return queryParams;
			}

			String[] queryAndParams = split[1].split("&");
			if (queryAndParams == null || queryAndParams.length == 0) {
				return queryParams;
			}

			for (String param : queryAndParams) {
				if (!TextUtils.isEmpty(param) && param.contains("=")) {
					// Pairs whose split does not give exactly two parts are skipped: "k=" gives
					// one part and "k=a=b" gives three. For example "p?package_name=a.b&id=7"
					// yields package_name=a.b and id=7.
					String[] kv = param.split("=");
					if (kv == null || kv.length != 2) {
						continue;
					}

					// Values are stored as-is without URL decoding, and a repeated key keeps its
					// last value.
					queryParams.put(kv[0], kv[1]);
				}
			}
		} catch (Exception ignore) {
		}

		return queryParams;
	}
}
