package org.galvalor.stark.core.strategy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One creative asset ("res" entry) of a strategy ad: texts, icon, call to action and its items.
 */
public class NativeAdElement {

    private long id;
    private String label;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String callToAction;
    private String adChoiceUrl;
    private final List<ItemDetail> itemDetails = new ArrayList<>();

    public static class ItemDetail {
        private String type;
        private long itemId;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public void addItemDetail(ItemDetail detail) {
        itemDetails.add(detail);
        // An "image" item carries the main image of the asset.
        if (imageUrl == null && detail != null && "image".equalsIgnoreCase(detail.getType())) {
            imageUrl = detail.getContent();
        }
    }

    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    public void setAdChoiceUrl(String adChoiceUrl) {
        this.adChoiceUrl = adChoiceUrl;
    }
}
