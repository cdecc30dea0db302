// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder): the ids of a native
// layout's views.
package com.fyber.inneractive.sdk.external;

public class InneractiveNativeAdViewBinder {
    final int iconViewId;
    final int titleViewId;
    final int contentHostViewId;
    final int descriptionViewId;
    final int actionButtonViewId;

    private InneractiveNativeAdViewBinder(Builder b) {
        iconViewId = b.iconViewId;
        titleViewId = b.titleViewId;
        contentHostViewId = b.contentHostViewId;
        descriptionViewId = b.descriptionViewId;
        actionButtonViewId = b.actionButtonViewId;
    }

    public static class Builder {
        private int iconViewId;
        private int titleViewId;
        private int contentHostViewId;
        private int descriptionViewId;
        private int actionButtonViewId;

        public Builder setIconViewId(int id) {
            iconViewId = id;
            return this;
        }

        public Builder setTitleViewId(int id) {
            titleViewId = id;
            return this;
        }

        public Builder setContentHostViewId(int id) {
            contentHostViewId = id;
            return this;
        }

        public Builder setDescriptionViewId(int id) {
            descriptionViewId = id;
            return this;
        }

        public Builder setActionButtonViewId(int id) {
            actionButtonViewId = id;
            return this;
        }

        public InneractiveNativeAdViewBinder build() {
            return new InneractiveNativeAdViewBinder(this);
        }
    }
}
