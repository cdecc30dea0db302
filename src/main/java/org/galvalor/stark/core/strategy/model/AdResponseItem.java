package org.galvalor.stark.core.strategy.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galvalor.stark.openapi.AdType;

/**
 * One ad source of a strategy echelon: the adapter class to load with and its parameters
 * (cData, e.g. {"ad_pid":"..."}), the trackers, and for house (Athena) offers the creative.
 */
public class AdResponseItem {

    private String adId;
    private String adType;
    private String sourceType;
    private String className;
    private String classData;
    private String networkName;
    private String packageName;
    private String downloadUrl;
    private String clickUrl;
    private String deepLink;
    private String bucketId;
    private String contentType;
    private String strategyId;
    private String polarisStrategyId;
    private int echelonLevel;
    private int indexInEchelon;
    private int priority;
    private int weight;
    private int requestType = 1;
    private long expireTime;
    private long createdTime;
    private long offerCreatedTime;
    private long timestamp;
    private List<String> clickTrackers = new ArrayList<>();
    private List<String> impressionTrackers = new ArrayList<>();
    private List<String> closeTrackers = new ArrayList<>();
    private List<NativeAdElement> nativeElements;
    private final Map<String, String> networkParams = new HashMap<>();
    private final Map<String, String> creativeData = new HashMap<>();

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /** The ad kind named by the creative's ad_type label; TYPE_UNKNOW when it names none. */
    public AdType getAdType() {
        for (AdType type : AdType.values()) {
            if (type.typeLabel != null && type.typeLabel.equals(adType)) {
                return type;
            }
        }
        return AdType.TYPE_UNKNOW;
    }

    public String getAdTypeLabel() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getSource() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /** AdMapParser names the adapter by its network name. */
    public void setNetworkName(String networkName) {
        this.networkName = networkName;
        if (TextUtils.isEmpty(className)) {
            this.className = networkName;
        }
    }

    /** Short name of the adapter class, e.g. "AdmobInterstitial". */
    public String getSampleClassName() {
        String name = TextUtils.isEmpty(className) ? networkName : className;
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : name;
    }

    public String getSourceName() {
        return getSampleClassName();
    }

    public String getClassData() {
        return classData;
    }

    public void setClassData(String classData) {
        this.classData = classData;
    }

    public void setParams(String params) {
        this.classData = params;
    }

    public void putNetworkParams(String network, String params) {
        networkParams.put(network, params);
    }

    public void setCreativeData(String className, String payload) {
        creativeData.put(className, payload);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getPolarisStrategyId() {
        return polarisStrategyId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getOfferCreatedTime() {
        return offerCreatedTime;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setPolarisStrategyId(String polarisStrategyId) {
        this.polarisStrategyId = polarisStrategyId;
    }

    public int getEchelonLevel() {
        return echelonLevel;
    }

    public void setEchelonLevel(int echelonLevel) {
        this.echelonLevel = echelonLevel;
    }

    public void setGroupIndex(int groupIndex) {
        this.echelonLevel = groupIndex;
    }

    public int getIndexInEchelon() {
        return indexInEchelon;
    }

    public void setIndexInEchelon(int indexInEchelon) {
        this.indexInEchelon = indexInEchelon;
    }

    public void setIndex(int index) {
        this.indexInEchelon = index;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /** Number of ads to request from this source. */
    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setOfferCreatedTime(long offerCreatedTime) {
        this.offerCreatedTime = offerCreatedTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Only house offers (which carry an offer time) and a set expire time can expire. */
    public boolean isExpired() {
        if (expireTime <= 0 || offerCreatedTime <= 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now < offerCreatedTime || now - offerCreatedTime > expireTime;
    }

    /** An item without an expire time is kept for the life of its strategy. */
    public boolean isPersistent() {
        return expireTime <= 0;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public void setClickTrackings(ArrayList<String> trackers) {
        this.clickTrackers = trackers != null ? trackers : new ArrayList<String>();
    }

    public List<String> getImpressionTrackers() {
        return impressionTrackers;
    }

    public void setImpressionTrackings(ArrayList<String> trackers) {
        this.impressionTrackers = trackers != null ? trackers : new ArrayList<String>();
    }

    public List<String> getCloseTrackers() {
        return closeTrackers;
    }

    public void setNoFillTrackings(ArrayList<String> trackers) {
        this.closeTrackers = trackers != null ? trackers : new ArrayList<String>();
    }

    public List<NativeAdElement> getNativeAdElements() {
        return nativeElements;
    }

    public void setNativeElements(List<NativeAdElement> nativeElements) {
        this.nativeElements = nativeElements;
    }

    private NativeAdElement firstElement() {
        return nativeElements == null || nativeElements.isEmpty() ? null : nativeElements.get(0);
    }

    public String getTitle() {
        NativeAdElement e = firstElement();
        return e == null ? "" : e.getTitle();
    }

    public String getLabel() {
        NativeAdElement e = firstElement();
        return e == null ? "" : e.getText();
    }

    public String getProgressText() {
        NativeAdElement e = firstElement();
        return e == null ? "" : e.getCallToAction();
    }

    /** The request type as text, which the click resolver reads as its result code. */
    public String getResultCodeText() {
        return String.valueOf(requestType);
    }

    public List<String> getImageList() {
        List<String> images = new ArrayList<>();
        if (nativeElements != null) {
            for (NativeAdElement e : nativeElements) {
                if (e != null && !TextUtils.isEmpty(e.getImageUrl())) {
                    images.add(e.getImageUrl());
                }
            }
        }
        return images;
    }

    /** One tag per image: the asset's label. */
    public List<String> getTagList() {
        List<String> tags = new ArrayList<>();
        if (nativeElements != null) {
            for (NativeAdElement e : nativeElements) {
                if (e != null && !TextUtils.isEmpty(e.getImageUrl())) {
                    tags.add(e.getTitle());
                }
            }
        }
        return tags;
    }
}
