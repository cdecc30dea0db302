/*
 * Holds a label and a priority; the class offers setters only, with no getters.
 */
package org.galvalor.stark.openapi;

public class AdMeta {
    public void setLabel(String label) {
        this.label = label;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private String label;
    private int priority;
}
