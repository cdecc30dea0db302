/*
 * Orders filters by name using a Collator for the default locale, so the order follows that
 * locale's text rules.
 */
package com.fennomex.camera.lite.model.filter.helper;

import java.text.Collator;
import java.util.Comparator;

final class FilterNameComparator implements Comparator<Filter> {
    private final Collator collator = Collator.getInstance();

    public int compare(Filter o1, Filter o2) {
        return collator.compare(o1.name, o2.name);
    }
}
