/*
 * Holds one ad as parsed from JSON by Gson in Util.parseJson, plus a few values set at run time.
 * Annotated fields map to the JSON keys shown. Fields absent from the JSON keep Java defaults
 * (null, 0, false), because Gson builds the object through its no-argument constructor. The store
 * listing map holds per-key text and screenshots as StoreListingItem objects. Util reads the id,
 * campaign id and UTM medium to build Play Store links.
 */
package com.nortetro.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Ad {
    /**
     * Util.openMarket places this value after details?id= in every store link it builds, and opens
     * nothing for an ad whose id is null or empty.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("icon")
    private String icon;

    @SerializedName("banner")
    private String banner;

    @SerializedName("bannerVideo")
    private String bannerVideo;

    @SerializedName("developer")
    private String developer;

    @SerializedName("developerUrl")
    private String developerUrl;

    @SerializedName("rating")
    private float rating;

    @SerializedName("totalRatings")
    private int totalRatings;

    @SerializedName("totalReviews")
    private int totalReviews;

    @SerializedName("appSize")
    private String appSize;

    @SerializedName("minInstalls")
    private String minInstalls;

    /**
     * Keys are taken from the JSON object as they stand; nothing here restricts them.
     */
    @SerializedName("storeListing")
    private Map<String, StoreListingItem> storeListing;

    @SerializedName("category")
    private String category;

    @SerializedName("priceText")
    private String priceText;

    /**
     * The JSON key is isFree while the field is named free; the annotation is what links them.
     */
    @SerializedName("isFree")
    private boolean free;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private int type;

    // Interstitial Style
    @SerializedName("interStyle")
    private int interStyle;

    // Interstitial Theme
    @SerializedName("interTheme")
    private int interTheme;

    @SerializedName("priority")
    private int priority;

    @SerializedName("active")
    private boolean active;

    @SerializedName("interaction")
    private String interaction;

    private String placement;
    /**
     * Has no setter here, so apart from Gson parsing it stays 0.
     */
    private int countSwitchAp;

    /**
     * Util formats this into the referrer, where a null value is written as the text null.
     */
    private String utmMedium;

    public String getAppSize() {
        return appSize;
    }

    public String getBanner() {
        return banner;
    }

    public String getBannerVideo() {
        return bannerVideo;
    }

    public String getCampaignId() {
        // Maps a missing campaign id to an empty string, so the referrer ends with utm_campaign=
        // rather than utm_campaign=null.
        return campaignId == null ? "" : campaignId;
    }

    public String getCategory() {
        return category;
    }

    public int getCountSwitchAp() {
        return countSwitchAp;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDeveloperUrl() {
        return developerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getInterStyle() {
        return interStyle;
    }

    public int getInterTheme() {
        return interTheme;
    }

    public String getInteraction() {
        return interaction;
    }

    public String getMinInstalls() {
        return minInstalls;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getPriority() {
        return priority;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Returns the stored map itself, so changes a caller makes are seen by this Ad.
     */
    public Map<String, StoreListingItem> getStoreListing() {
        return storeListing;
    }

    public int getTotalRatings() {
        return totalRatings;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFree() {
        return free;
    }

    public void setActive(boolean activeValue) {
        this.active = activeValue;
    }

    public void setAppSize(String appSizeValue) {
        this.appSize = appSizeValue;
    }

    public void setBanner(String bannerValue) {
        this.banner = bannerValue;
    }

    public void setBannerVideo(String bannerVideoValue) {
        this.bannerVideo = bannerVideoValue;
    }

    public void setCategory(String categoryValue) {
        this.category = categoryValue;
    }

    public void setDeveloper(String developerValue) {
        this.developer = developerValue;
    }

    public void setDeveloperUrl(String developerUrlValue) {
        this.developerUrl = developerUrlValue;
    }

    public void setFree(boolean freeValue) {
        this.free = freeValue;
    }

    public void setIcon(String iconValue) {
        this.icon = iconValue;
    }

    public void setId(String idValue) {
        this.id = idValue;
    }

    public void setInterStyle(int interStyleValue) {
        this.interStyle = interStyleValue;
    }

    public void setInterTheme(int interThemeValue) {
        this.interTheme = interThemeValue;
    }

    public void setInteraction(String interactionValue) {
        this.interaction = interactionValue;
    }

    public void setMinInstalls(String minInstallsValue) {
        this.minInstalls = minInstallsValue;
    }

    /**
     * Unlike the other setters it returns this, so a caller can set the placement and pass the ad
     * on in one expression.
     */
    public Ad setPlacement(String placementValue) {
        this.placement = placementValue;
        return this;
    }

    public void setPriceText(String priceTextValue) {
        this.priceText = priceTextValue;
    }

    public void setPriority(int priorityValue) {
        this.priority = priorityValue;
    }

    public void setRating(float ratingValue) {
        this.rating = ratingValue;
    }

    /**
     * Keeps the given map reference as it is, without copying it.
     */
    public void setStoreListing(Map<String, StoreListingItem> storeListingValue) {
        this.storeListing = storeListingValue;
    }

    public void setTotalRatings(int totalRatingsValue) {
        this.totalRatings = totalRatingsValue;
    }

    public void setTotalReviews(int totalReviewsValue) {
        this.totalReviews = totalReviewsValue;
    }

    public void setType(int typeValue) {
        this.type = typeValue;
    }

    public void setUrl(String urlValue) {
        this.url = urlValue;
    }

    public void setUtmMedium(String utmMediumValue) {
        this.utmMedium = utmMediumValue;
    }
}
