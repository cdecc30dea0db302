/*
 * Data holder for one album: id, name, cover image path, image count, a separate total and a date.
 * GalleryDataManager hands out copies of it made with clone.
 */
package com.fennomex.camera.lite.album.cache;

import java.util.Date;

public class AlbumInfo implements Cloneable {

  private long id;
  // name
  private String name;

  // album thumbnail file image path
  private String coverPath;

  // album image number
  private  int count;

  /**
   * The total is set and read on its own; nothing here ties it to count.
   */
  private int total;

  private Date date;

  public void setCount(int count) {
    this.count = count;
  }

  public String getName() {
    return name;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public int getCount() {
    return count;
  }

  public int getTotal() {
    return total;
  }

  public long getId() {
    return id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  /**
   * Object.clone copies every field one to one, so the Date is shared between the original and the
   * copy. The catch only guards the checked exception, because the class implements Cloneable; if
   * it did run, null would be returned.
   */
  @Override
  protected AlbumInfo clone() {
    AlbumInfo albumInfo = null;
    try {
      albumInfo = (AlbumInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return albumInfo;
  }

  public void setId(long id) {
      this.id = id;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setDate(Date date) {
    this.date = date;
  }
}
