/*
 * Base for ad options built with a self-typed builder. The setters return B, so a subclass builder
 * can chain its own setters after these. The options constructor copies the builder's enabled flag
 * and ad unit id.
 */
package com.ixbemex.options;

public class GenericOptions<B extends GenericOptions.Builder> {

    public static abstract class Builder<T extends GenericOptions, B extends Builder> {
        /**
         * Until set, options are disabled with an empty ad unit id.
         */
        protected boolean isEnabled = false;
        protected String adUnitId = "";

        public B setEnabled(final boolean value) {
            this.isEnabled = value;
            return (B) this;
        }

        public B setAdUnitId(final String value) {
            this.adUnitId = value;
            return (B) this;
        }

        /**
         * Each concrete builder returns its own options type.
         */
        public abstract T build();
    }

    protected String adUnitId;
    protected boolean isEnabled;

    public GenericOptions(final B builder) {
        this.adUnitId = builder.adUnitId;
        this.isEnabled = builder.isEnabled;
    }


    public boolean isEnabled() {
        return isEnabled;
    }

    public String getAdUnitId(){
        return adUnitId;
    }
}
