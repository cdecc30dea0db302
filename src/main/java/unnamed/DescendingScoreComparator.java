/*
 * Sorts image hash items by score from highest to lowest, and equal scores compare as ties.
 */
package unnamed;

import com.image.quality.similar.ImageHashItem;

import java.util.Comparator;

public class DescendingScoreComparator implements Comparator<ImageHashItem> {
    @Override
    public int compare(ImageHashItem lhs, ImageHashItem rhs) {
        if (lhs.score < rhs.score) {
            return 1;
        } else if (lhs.score == rhs.score) {
            return 0;
        } else {
            return -1;
        }
    }
}
