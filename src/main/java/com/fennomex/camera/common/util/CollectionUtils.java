package com.fennomex.camera.common.util;

import androidx.annotation.Nullable;

import java.util.Collection;

public class CollectionUtils {

    /**
     * check if the collection is null or empty
     */
    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        // Both null and a collection with no elements count as empty.
        return collection == null || collection.isEmpty();
    }
}
