/*
 * Sorts ImageInfo entries by their size field, largest first, and equal sizes compare as ties.
 */
package unnamed;

import java.util.Comparator;

public class DescendingTimestampComparator implements Comparator<ImageInfo> {
    @Override
    public int compare(ImageInfo lhs, ImageInfo rhs) {
        if (lhs.size < rhs.size) {
            return 1;
        } else if (lhs.size == rhs.size) {
            return 0;
        } else {
            return -1;
        }
    }
}
