/*
 * Scan callbacks: the shared group list at start, each group creation or addition, and the final
 * list.
 */
package com.image.quality.similar;

import java.util.List;

public abstract interface SimilarImageListener {
  public abstract void onStarted(List<SimilarImageList> groups);

  public abstract void onGroupChanged(SimilarImageList group, ImageHashItem item, int position);

  public abstract void onFinished(List<SimilarImageList> groups);
}
