/*
 * Holds one group of matching images, the first matched file's modification time, and an index
 * starting at 0.
 */
package com.image.quality.similar;

import java.util.List;

public class SimilarImageList
{
  public List<ImageHashItem> list;
  
  public int index = 0;
  
  public long time;
  
  @Override
  public String toString()
  {
    return "SimilarImageList{list=" + this.list + ", index=" + this.index + ", time=" + this.time + '}';
  }
}
