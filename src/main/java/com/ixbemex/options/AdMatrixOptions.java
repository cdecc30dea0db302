/*
 * Options built once through Builder and exposed as public fields: whether a cp object was
 * supplied, that object, and whether logging is on.
 */
package com.ixbemex.options;

public final class AdMatrixOptions {


    public static class Builder {
        private boolean isInitCp = false;
        private Object imageLoader = null;
        /**
         * Logging is on unless the builder turns it off.
         */
        private boolean isEnableLogger = true;

        /**
         * Marks cp as supplied even when the given object is null.
         */
        public Builder withCp(Object cp){
            this.isInitCp = true;
            this.imageLoader = cp;
            return this;
        }

        public Builder enableLogger(final boolean enable){
            this.isEnableLogger = enable;
            return this;}


        public AdMatrixOptions build(){
            return new AdMatrixOptions(this);
        }
    }


    public boolean isInitCp;
    public Object imageLoader;
    public boolean isEnableLogger;

    private AdMatrixOptions(AdMatrixOptions.Builder builder){
        this.isInitCp = builder.isInitCp;
        this.imageLoader = builder.imageLoader;
        this.isEnableLogger = builder.isEnableLogger;
    }

}
