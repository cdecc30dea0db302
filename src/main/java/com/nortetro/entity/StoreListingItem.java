/*
 * Read-only holder for one store listing entry (title, call-to-action text, description,
 * screenshot list) that Gson fills from JSON; there are no setters, so the values come from
 * parsing.
 */
package com.nortetro.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreListingItem {
    @SerializedName("title")
    private String title;

    @SerializedName("cta")
    private String cta;

    @SerializedName("desc")
    private String desc;

    @SerializedName("screenshots")
    private List<String> screenshots;

    public String getCta() {
        return cta;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public String getTitle() {
        return title;
    }
}
