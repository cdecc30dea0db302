/*
 * Comparator that TopicPickActivity uses to put heavier search matches first.
 */
package com.fennomex.camera.lite.materialugc.activities;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Orders search results by descending weight
final class SearchResultComparator<T> implements Comparator<TopicPickActivity.SearchResultItem> {
   public static final SearchResultComparator INSTANCE = new SearchResultComparator();

   @Override
   public final int compare(TopicPickActivity.SearchResultItem first, TopicPickActivity.SearchResultItem second) {
      // Intrinsics.compare yields -1, 0 or 1, so negating it cannot overflow. For weights 1000000
      // and 100000 it yields 1, negated to -1, so the first item goes ahead.
      return -Intrinsics.compare(first.getWeight(), second.getWeight());
   }
}
