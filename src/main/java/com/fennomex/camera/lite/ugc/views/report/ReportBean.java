/*
 * Holds one selectable report category: its type, which ReportChooseView sets to the cause's index
 * in the resource array, and whether it is the chosen one.
 */
package com.fennomex.camera.lite.ugc.views.report;

public final class ReportBean {
    private int type;
    private boolean isSelected;

    public final int getType() {
        return type;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    /**
     * Changing this also changes what equals and hashCode return for the bean.
     */
    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ReportBean(int type, boolean isSelected) {
        this.type = type;
        this.isSelected = isSelected;
    }

    /**
     * Defaults to type -1, not selected.
     */
    public ReportBean() {
        this(-1, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportBean)) {
            return false;
        }
        ReportBean other = (ReportBean) o;
        // Value equality over both fields, so two beans of the same type are unequal once only one
        // of them is selected.
        return type == other.type && isSelected == other.isSelected;
    }

    @Override
    public int hashCode() {
        // Example: type 2, selected, gives 2 * 31 + 1 = 63.
        return Integer.hashCode(type) * 31 + (isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ReportBean(type=" + type + ", isSelected=" + isSelected + ")";
    }
}
