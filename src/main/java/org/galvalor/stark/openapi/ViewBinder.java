/*
 * Carries a root view plus resource ids for its title, description, call-to-action, icon, media,
 * ad-choices and rating children, copied from a Builder into public final fields. Ids whose setter
 * is never called stay 0. id is always 0 and tag always null, since the Builder sets no other
 * value for them. extras is a new HashMap per Builder, shared by reference with the built
 * ViewBinder.
 */
package org.galvalor.stark.openapi;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to map AdInfo View to Ad Plugin
 */
public class ViewBinder {
    public final View view;
    public final int id;
    public final int titleId;
    public final int descriptionId;
    public final int ratingId;
    public final int iconId;
    public final int callToActionId;
    public final int mediaId;
    public final int adChoicesId;
    public final String tag;
    /**
     * Never null, but starts empty and is the same map the Builder holds.
     */
    @NonNull
    public final Map<String, Integer> extras;

    private ViewBinder(@NonNull Builder builder) {
        this.id = builder.id;
        this.titleId = builder.titleId;
        this.descriptionId = builder.descriptionId;
        this.callToActionId = builder.callToActionId;
        this.iconId = builder.iconId;
        this.mediaId = builder.mediaId;
        this.adChoicesId = builder.adChoicesId;
        this.extras = builder.extras;
        this.view = builder.view;
        this.tag = builder.tag;
        this.ratingId = builder.ratingId;
    }

    public static final class Builder {
        private final int id;
        private String tag;
        private int titleId;
        private int descriptionId;
        private int callToActionId;
        private int iconId;
        private int mediaId;
        private int adChoicesId;
        private int ratingId;
        /**
         * The emptyMap initializer is replaced by a new HashMap in the constructor, so the map can
         * be written to.
         */
        @NonNull
        private Map<String, Integer> extras = Collections.emptyMap();

        private View view;

        public Builder(View view) {
            this.view = view;
            // id is final and fixed at 0 here, so every binder reports 0.
            id = 0;
            extras = new HashMap<>();
        }

        @NonNull
        public final Builder setAdChoicesId(int idRe) {
            this.adChoicesId = idRe;
            return this;
        }

        @NonNull
        public final Builder setCallToActionId(int idRe) {
            this.callToActionId = idRe;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int idRe) {
            this.mediaId = idRe;
            return this;
        }

        @NonNull
        public final Builder setRatingId(int idRe) {
            this.ratingId = idRe;
            return this;
        }

        @NonNull
        public final Builder setDescriptionId(int idRe) {
            this.descriptionId = idRe;
            return this;
        }

        @NonNull
        public final Builder setTitleId(int idRe) {
            this.titleId = idRe;
            return this;
        }

        /**
         * The binder copies the ids by value but shares the extras map, so later changes to that
         * map show in every binder built from this Builder.
         */
        @NonNull
        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
