package com.image.quality.similar;

import java.util.List;

public abstract interface SimilarImageListener {
  public abstract void onStarted(List<SimilarImageList> paramList);

  /**
   * A newly created group reports a null item and index -1.
   */
  public abstract void onGroupChanged(SimilarImageList paramSimilarImageList, ImageHashItem paramImageHashItem, int paramInt);

  public abstract void onFinished(List<SimilarImageList> paramList);
}
