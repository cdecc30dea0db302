/*
 * Plain holder for one option of an ad, filled by AdListBuilder from an OptionTable, where any
 * string absent from the response stays null.
 */
package org.evlelix.brand_sdk.ads;

public class AdOption {
    private String key, value, label, hint, extraData;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
