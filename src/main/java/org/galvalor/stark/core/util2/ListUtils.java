/*
 * Null-safe empty check: a null list or a size of zero counts as empty.
 */
package org.galvalor.stark.core.util2;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        if (list == null || list.size() <= 0) {
            return true;
        }

        return false;
    }
}
