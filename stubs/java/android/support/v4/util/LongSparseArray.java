// Stands in for the old support library's LongSparseArray (com.android.support:support-compat, not served), which transitionseverywhere 1.8.1 names; androidx.collection does the work.
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
