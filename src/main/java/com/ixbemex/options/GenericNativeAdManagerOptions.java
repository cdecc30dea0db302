/*
 * Adds a count of ads to the generic ad options; the builder defaults it to 1.
 */
package com.ixbemex.options;

public class GenericNativeAdManagerOptions extends GenericOptions{
    public static abstract class Builder<T extends GenericNativeAdManagerOptions , B extends Builder<T, B> > extends GenericOptions.Builder<T, B>{
        private int adNum = 1;

        public B setAdNum(final int value){
            this.adNum = value;
            // The unchecked cast holds only when B names the concrete builder subclass.
            return (B) this;
        }

    }

    protected int adNum;

    public GenericNativeAdManagerOptions(Builder builder){
        super(builder);
        this.adUnitId = builder.adUnitId;
        this.isEnabled = builder.isEnabled;
        // adNum is the only field this level adds on top of the generic options.
        this.adNum = builder.adNum;
    }

    public int getAdNum(){
        return adNum;
    }

}
