package org.galvalor.stark.core.strategy.model;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.core.cache.StrategyException;

/**
 * The strategy of one ad unit: its echelons of ad sources in load order, as the strategy server
 * (StrategyResponseParser) or the local map (AdMapParser) gave them, with the time it was made
 * and how long it stays fresh.
 */
public class AdCacheEntry {

    /** Set when the strategy could not be had; the entry then carries no usable echelon. */
    public StrategyException error;

    private final String unitId;
    private String sessionId;
    private String source;
    private String sourceType;
    private String strategyId;
    private String polarisStrategyId;
    private String strategyVersion;
    private String placementId;
    private String tag = "";
    private String extra = "";
    private long createdTime = System.currentTimeMillis();
    private long interval;
    private final List<List<AdResponseItem>> echelons = new ArrayList<>();

    public AdCacheEntry(String unitId) {
        this.unitId = unitId;
    }

    public String getKey() {
        return unitId;
    }

    public String getAdUnit() {
        return unitId;
    }

    public String getAdKey() {
        return unitId;
    }

    public void addEchelon(List<AdResponseItem> items) {
        if (items != null && !items.isEmpty()) {
            echelons.add(items);
        }
    }

    public void addItems(List<AdResponseItem> items) {
        addEchelon(items);
    }

    public List<List<AdResponseItem>> getResponseLists() {
        return echelons;
    }

    public List<List<AdResponseItem>> getAdLists() {
        return echelons;
    }

    /** Success: no error and at least one echelon to load from. */
    public boolean isSuccess() {
        return error == null && !echelons.isEmpty();
    }

    /** A strategy with an interval older than that interval is expired; 0 means no limit. */
    public boolean isExpired() {
        if (interval <= 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now < createdTime || now - createdTime > interval;
    }

    public boolean isValid() {
        return isSuccess() && !isExpired();
    }

    /** A cached-strategy request (type "15") may use an expired strategy; a regular one may not. */
    public boolean isValid(boolean cachedRequest) {
        return cachedRequest ? isSuccess() : isValid();
    }

    /** A synchronous load needs a fresh strategy; an asynchronous one may start from a stale one. */
    public boolean isAvailable(boolean sync) {
        return sync ? isValid() : isSuccess();
    }

    /** Forgets the strategy when it belongs to the given request; true when it did. */
    public boolean removeRequest(String requestId) {
        if (requestId == null || !requestId.equals(sessionId)) {
            return false;
        }
        echelons.clear();
        return true;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStrategyType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getPolarisStrategyId() {
        return polarisStrategyId;
    }

    public void setPolarisStrategyId(String polarisStrategyId) {
        this.polarisStrategyId = polarisStrategyId;
    }

    public String getStrategyVersion() {
        return strategyVersion;
    }

    public void setStrategyVersion(String strategyVersion) {
        this.strategyVersion = strategyVersion;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
