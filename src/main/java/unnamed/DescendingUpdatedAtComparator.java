/*
 * Sorts analysis items by their type field in ascending order, smaller types first, and equal
 * types compare as ties.
 */
package unnamed;

import java.util.Comparator;

public class DescendingUpdatedAtComparator implements Comparator<AnalysisItem> {
    @Override
    public int compare(AnalysisItem lhs, AnalysisItem rhs) {
        if (lhs.type > rhs.type) {
            return 1;
        } else if (lhs.type == rhs.type) {
            return 0;
        } else {
            return -1;
        }
    }
}
