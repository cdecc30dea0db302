/*
 * Base for a loaded ad object: holds its weight, source tag, timing, ids, the request parameters
 * it came from, and sets of impression and click tracker addresses, with subclasses deciding when
 * it expires.
 */
package org.galvalor.stark.core;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseAd2<Parmeter extends BaseAdParameter> {


    public int weight;


    public String sourceTag;
    public Long mTimestamp;
    public String sampleClassName;

    public Long mExpireTime;
    public String mAdId;
    public String SessionId;


    public Parmeter mBaseAdParameter;

    /**
     * Sets, so adding the same address twice keeps one copy, and iteration order is not the order
     * of adding.
     */
    public Set<String> mImpressionTrackers;
    public Set<String> mClickTrackers;


    public BaseAd2() {
        mImpressionTrackers = new HashSet<>();
        mClickTrackers = new HashSet<>();
    }


    public void addImpressionTracker(String address) {
        mImpressionTrackers.add(address);
    }


    public void addClickTracker(String address) {
        mClickTrackers.add(address);
    }




    public abstract boolean isExpired();


    public int getWeight() {
        return weight;
    }

}
