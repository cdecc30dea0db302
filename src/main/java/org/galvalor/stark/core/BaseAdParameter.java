/*
 * Carries the settings and tracking state of one ad request: placement and pool ids, the adapter
 * class and its JSON data, ordering fields such as priority, weight and echelon position, tracker
 * lists, and a series of timestamps. All fields but adPlacementId are public and many also have
 * plain setters, so values may be written either way. The duration getters compare pairs of
 * timestamps, getAdPid reads the placement id from an explicit field or from the JSON in
 * classData, and getUniqueId builds and caches an id once a timestamp is set.
 */
package org.galvalor.stark.core;

import android.text.TextUtils;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.galvalor.stark.openapi.AdType;

public class BaseAdParameter {

    public String cachePoolName;
    public String cachePoolStrategy;
    public String cachePoolUnitId;
    public String demandPoolUnitId;
    public String demandPagerUnitId;
    public String adPositionId;
    public String demandAdPositionId;
    public String adPid;
    public String extraR;
    public String extraS;


    public int priority;
    public boolean isCached;
    public int requestType;


    public String className;
    public String classData;
    public String realClassName;

    public String sourceTag;
    public String sampleClassName;
    public String sourceParseTag;

    public int weight;
    public long cacheTime;


    public String sessionId;
    public int indexInEchelon;
    public int echelonLevel;

    public boolean isRetry;

    public String uniqueId;

    public String realPlacementId;

    public long timeout = 10000;

    public long bestWaitingTime;

    public long timestamp;

    // 广告展示的有效时间 默认为45分钟
    public long expireTime = 45 * 60 * 1000;


    public List<String> impressionTrackers;
    public List<String> clickTrackers;
    public List<String> closeTrackers;


    public int requestCount = 1;

    /**
     * These timestamps are read by the duration getters below, which treat 0 as not yet recorded.
     */
    public long requestTime;


    public long errorTime;


    public long readyTime;
    public long responseTime;

    public long loadTime;
    public long displayTime;

    public boolean isPersistent;


    /**
     * Private; getAdPid returns it ahead of the value in classData whenever it is non-empty.
     */
    private String adPlacementId;

    public boolean isPreload;

    public AdType starkAdType = AdType.TYPE_UNKNOW;

    /** Tag of the strategy entry the ad was loaded for. */
    public String adTag;

    /** Session id of the mediation SDK that served the source, sent with the load events. */
    public String amSid;

    /** When the ad was shown (elapsed realtime). */
    public long impressionTime;

    /** The request (session) the ad was loaded for. */
    public String getAdKey() {
        return sessionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setDemandAdPositionId(String demandAdPositionId) {
        this.demandAdPositionId = demandAdPositionId;
    }

    public void setCachePoolUnitId(String cachePoolUnitId) {
        this.cachePoolUnitId = cachePoolUnitId;
    }

    public void setDemandPoolUnitId(String demandPoolUnitId) {
        this.demandPoolUnitId = demandPoolUnitId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setCached(boolean isCached) {
        this.isCached = isCached;
    }

    public void setRetry(boolean isRetry) {
        this.isRetry = isRetry;
    }

    public void setBestWaitingTime(long bestWaitingTime) {
        this.bestWaitingTime = bestWaitingTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setCachePoolName(String cachePoolName) {
        this.cachePoolName = cachePoolName;
    }

    public void setCachePoolStrategy(String cachePoolStrategy) {
        this.cachePoolStrategy = cachePoolStrategy;
    }

    public void setClassData(String classData) {
        this.classData = classData;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEchelonLevel(int echelonLevel) {
        this.echelonLevel = echelonLevel;
    }

    public void setIndexInEchelon(int indexInEchelon) {
        this.indexInEchelon = indexInEchelon;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSampleClassName(String sampleClassName) {
        this.sampleClassName = sampleClassName;
    }

    public void setStarkAdType(AdType starkAdType) {
        this.starkAdType = starkAdType;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here; the
     * same holds for the click and close tracker setters.
     */
    public void setImpressionTrackers(List<String> impressionTrackers) {
        this.impressionTrackers = impressionTrackers;
    }

    public void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public void setCloseTrackers(List<String> closeTrackers) {
        this.closeTrackers = closeTrackers;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setExtraS(String extraS) {
        this.extraS = extraS;
    }

    public void setPersistent(boolean isPersistent) {
        this.isPersistent = isPersistent;
    }

    public void setPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }


    /**
     * Each duration getter returns -1 when either of its two timestamps is 0; otherwise it returns
     * their difference, e.g. loadTime 1000 and readyTime 1800 give 800. A timestamp that is
     * genuinely 0 cannot be told apart from one never set.
     */
    public long getReadyDuration() {
        if (loadTime == 0 || readyTime == 0) {
            return -1l;
        }
        return readyTime - loadTime;
    }

    public long getErrorDuration() {
        if (loadTime == 0 || errorTime == 0) {
            return -1l;
        }
        return errorTime - loadTime;
    }

    public long getRequestDuration() {
        if (requestTime == 0 || responseTime == 0) {
            return -1l;
        }
        return responseTime - requestTime;
    }

    /**
     * Unlike the others this subtracts responseTime from loadTime, so it is negative when loadTime
     * is the smaller value: response 700 and load 500 give -200.
     */
    public long getResponseDelay() {
        if (responseTime == 0 || loadTime == 0) {
            return -1l;
        }
        return loadTime - responseTime;

    }

    public long getDisplayDuration() {
        if (loadTime == 0 || displayTime == 0) {
            return -1l;
        }
        return displayTime - loadTime;
    }


    /**
     * Lookup order: a non-empty adPlacementId wins; otherwise an empty classData gives "";
     * otherwise classData is parsed as JSON and its ad_pid value returned, which optString makes
     * "" when the key is missing. For classData {"ad_pid":"p1"} the result is "p1"; text that is
     * not valid JSON also yields "".
     */
    public String getAdPid() {
        if (!TextUtils.isEmpty(adPlacementId)) {
            return adPlacementId;
        }
        if (TextUtils.isEmpty(classData)) {

            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(classData);
            return jsonObject.optString("ad_pid");
        } catch (JSONException e) {
            // ignore it
        }

        return "";
    }


    /**
     * Returns "" while timestamp is 0 or negative, without caching, so an id appears only after a
     * timestamp is set. The first call after that hashes the ids, class name, ad pid, timestamp
     * and a value mixing the current time with a random int, and caches the decimal hash, which
     * may be negative; later calls return the cached text even if those fields change. Null fields
     * join the text as "null", and two ads can share an id since the hash is 32 bits.
     */
    public String getUniqueId() {
        if (timestamp <= 0) {

            return "";
        }

        if (TextUtils.isEmpty(uniqueId)) {
            // current time in the high bits, a random value in the low bits
            Random r = new Random();
            // Low 31 bits of the current time, shifted into the upper half of uid.
            long highInt = System.currentTimeMillis() & 0x7FFFFFFF;
            long lowInt = Math.abs(r.nextInt());
            long uid = (highInt << 32) | lowInt;
            uniqueId = ((adPositionId + sessionId + cachePoolUnitId + className + getAdPid() + timestamp + uid).hashCode()) + "";
        }

        return uniqueId;

    }



    /**
     * Dumps a selection of fields for logging, one per line; the tracker lists and the timing
     * fields other than timestamp are left out, and some labels differ from field names, such as
     * timestamp printed as mTimestamp.
     */
    @Override
    public String toString() {
        return "BaseAdParameter: "
                + "\n CachePoolUnitId ="
                + cachePoolUnitId
                + "\n mDemandPagerUnitId ="
                + demandPagerUnitId
                + "\n mDemandPoolUnitId ="
                + demandPoolUnitId
                + "\n AdPositionId ="
                + adPositionId
                + "\n mDemandAdPositionId ="
                + demandAdPositionId
                + "\n ClassName ="
                + className
                + "\n ClassData ="
                + classData
                + "\n SessionId ="
                + sessionId
                + "\n echelonLevel ="
                + echelonLevel
                + "\n indexInEchelon ="
                + indexInEchelon
                + "\n Weight ="
                + weight
                + "\n requestType ="
                + requestType
                + "\n mBestWaitingTime ="
                + bestWaitingTime
                + "\n Timeout ="
                + timeout
                + "\n EexpireTime ="
                + expireTime
                + "\n sampleClassName ="
                + sampleClassName
                + "\n sourceTag ="
                + sourceTag
                + "\n sourceParseTag ="
                + sourceParseTag
                + "\n mTimestamp ="
                + timestamp
                + "\n realPlacementId ="
                + realPlacementId
                + "\n realClassName ="
                + realClassName
                + "\n mAd_PlacementId ="
                + adPlacementId
                + "\n mRequestCount ="
                + requestCount
                + "\n mStarkAdType ="
                + starkAdType
                + "\n cachePoolName ="
                + cachePoolName
                + "\n mCachePoolStrategy ="
                + cachePoolStrategy;
    }
}
