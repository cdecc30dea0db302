/*
 * Holds one offer's display data; the constructor keeps a default for every field whose argument
 * is null or empty, except offerResourceId, which is stored as given.
 */
package org.galvalor.stark.core.offer.model;

import android.text.TextUtils;

public class OfferInfoEntry {
    public String offerResourceId;
    public String label = "";
    public String desc = "";
    public String iconUrl = "";
    public String bannerUrl = "";
    public String cta = "";
    /**
     * Defaults to "-1" rather than empty, so a missing type stays distinguishable from an empty
     * string.
     */
    public String offerType = "-1";
    public String offerSource = "";

    /**
     * Parameter order is cta, offerType, offerSource, unlike the field order; e.g. passing null or
     * "" as label keeps "" and as offerType keeps "-1".
     */
    public OfferInfoEntry(String offerResourceId, String label, String desc, String iconUrl, String bannerUrl, String cta, String offerType, String offerSource) {
        this.offerResourceId = offerResourceId;
        if (!TextUtils.isEmpty(label)) this.label = label;
        if (!TextUtils.isEmpty(desc)) this.desc = desc;
        if (!TextUtils.isEmpty(iconUrl)) this.iconUrl = iconUrl;
        if (!TextUtils.isEmpty(bannerUrl)) this.bannerUrl = bannerUrl;
        if (!TextUtils.isEmpty(cta)) this.cta = cta;
        if (!TextUtils.isEmpty(offerType)) this.offerType = offerType;
        if (!TextUtils.isEmpty(offerSource)) this.offerSource = offerSource;
    }

    @Override
    public String toString() {
        return "StarkOfferInfoEntry{" +
                "offerResourceId='" + offerResourceId + '\'' +
                ", label='" + label + '\'' +
                ", desc='" + desc + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", cta='" + cta + '\'' +
                ", offerType='" + offerType + '\'' +
                ", offerSource='" + offerSource + '\'' +
                '}';
    }
}
