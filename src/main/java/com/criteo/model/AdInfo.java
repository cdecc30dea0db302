package com.criteo.model;

import com.criteo.util.Logger;

import java.io.Serializable;

/**
 * Base class for ad information, identified by its storyId.
 */
public abstract class AdInfo implements Serializable {

    /**
     * Subclasses inherit Serializable, so this fixed id must stay unchanged for saved instances to
     * keep loading.
     */
    private static final long serialVersionUID = 1L;

    private String storyId;
    private long timestamp;

    public AdInfo(String storyId) {
        Logger.log("criteo.Stories.AdInfo", "AdInfo: ");
        this.storyId = storyId;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Leaves storyId null and timestamp 0, so equals and hashCode need storyId set before use.
     */
    public AdInfo() {
    }

    /**
     * Determines if two AdInfo objects are equal. The other object has to be
     * an AdInfo with an equal storyId.
     *
     * @param o object to compare with
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AdInfo) {
            // Only storyId counts; timestamp and subclass are ignored, keeping equals consistent
            // with hashCode.
            return ((AdInfo) o).storyId.equals(storyId);
        } else {
            return false;
        }
    }

    /**
     * Returns the hashcode for the given AdInfo object. This is done by
     * returning the hashcode for the corresponding storyId Object.
     */
    @Override
    public int hashCode() {
        return storyId.hashCode();
    }
}
