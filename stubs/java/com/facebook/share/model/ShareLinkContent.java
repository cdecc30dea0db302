// Stand-in for the Facebook Android SDK (com.facebook:facebook-share): ShareLinkContent.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private final String contentTitle;
    private final String contentDescription;

    private ShareLinkContent(Builder b) {
        super(b.contentUrl, b.hashtag);
        this.contentTitle = b.contentTitle;
        this.contentDescription = b.contentDescription;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public static final class Builder {
        Uri contentUrl;
        ShareHashtag hashtag;
        String contentTitle;
        String contentDescription;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.contentTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.contentDescription = description;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
