/*
 * Holds one ad entry as plain Java values, so callers need not read the binary response.
 * AdListBuilder creates each instance and fills every field from an AdItemTable, and each item
 * gets its own fresh lists of tags, keywords and AdOption entries.
 */
package org.evlelix.brand_sdk.ads;

import java.io.Serializable;
import java.util.List;

public class AdItem implements Serializable{
    /**
     * Copied from the matching AdItemTable getters, where a field missing from the binary data
     * reads as 0, so 0 can mean either a real zero or an absent value.
     */
    private int id, score, duration, size, quota, startTime, height, count;
    /**
     * Null when the response omits the string.
     */
    private String name, url;
    /**
     * Never null once built by AdListBuilder: an item with no tags or keywords gets an empty list.
     */
    private List<String> tags, keywords;
    private List<AdOption> items;
    public String getUrl() {
        return url;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<AdOption> items) {
        this.items = items;
    }

    public int getScore() {
        return score;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getQuota() {
        return quota;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<AdOption> getItems() {
        return items;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public int getSize() {
        return size;
    }

    public int getId() {
        return id;
    }
}
