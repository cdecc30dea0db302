/*
 * Holds one ad's headline, advertiser, package, bid and charge prices and type as public strings,
 * and renders them on one line for logging.
 */
package org.galvalor.stark.core.analytics;

import android.text.TextUtils;

public class AnalyzeData {
    public String bidPrice;
    public String chargePrice;
    public String pkg;
    public String type;
    public String advertiser;
    public String headline;

    /**
     * Both null and empty strings print as the text "null".
     */
    private String valueOrNull(String s) {
        return TextUtils.isEmpty(s) ? "null" : s;
    }

    @Override
    public String toString() {
        return String.format("AnalyzeData = [headline = %s, advertiser = %s, pkg = %s, bid_price = %s, charge_price = %s, type = %s]",
                valueOrNull(headline), valueOrNull(advertiser), valueOrNull(pkg), valueOrNull(bidPrice), valueOrNull(chargePrice), valueOrNull(type));
    }
}
